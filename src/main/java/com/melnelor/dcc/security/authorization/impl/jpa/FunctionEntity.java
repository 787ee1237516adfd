/*
 * JPA entity that holds a function's parent guid and tree code on top of GUIDBaseEntity's id and
 * guid. FunctionDmnImpl's rebuild rewrites treeCode for all rows through FunctionRepo.
 */
package com.melnelor.dcc.security.authorization.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.api.authorization.Function;

import javax.persistence.Entity;

@Entity
public class FunctionEntity extends GUIDBaseEntity implements Function {

    private String parentGuid;

    private String treeCode;

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }
}
