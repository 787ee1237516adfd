/*
 * JPA entity that stores one organisation and serves as the Org view of it. Its id and guid come
 * from GUIDBaseEntity, which is how the class meets Org's getId and getGuid without declaring
 * them. The tree position is held by parentGuid and parentId, and again by treeCode, which
 * TreeHelper rewrites for all rows through OrgRepo.
 */
package com.melnelor.dcc.security.account.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.api.account.Org;

import java.util.Date;

import javax.persistence.Entity;

@Entity
public class OrgEntity extends GUIDBaseEntity implements Org {

    private Date createDate;

    private String fullName;

    private String orgCode;

    private Integer orgType;

    /**
     * Parent link by guid. parentId below links to the parent by numeric id, and no code here
     * keeps the two in step.
     */
    private String parentGuid;

    private Integer parentId;

    private String py;

    private String remark;

    private String responsibility;

    private String shortName;

    /**
     * A boxed Integer like the other numeric fields, so a missing sort number reads back as null
     * rather than 0.
     */
    private Integer sortNo;

    private Integer state;

    /**
     * OrgSvcImpl.reGenTreeCode recomputes and stores this for every organisation, so a value set
     * directly here is replaced by the next such run.
     */
    private String treeCode;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }
}
