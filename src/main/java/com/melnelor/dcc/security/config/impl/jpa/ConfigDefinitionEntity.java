/*
 * JPA entity for one configuration definition, which is a node in a tree linked through
 * parentGuid; its guid comes from GUIDBaseEntity. Options and stored values point back at a
 * definition by its guid, and the tests store each definition with a guid equal to its mark.
 */
package com.melnelor.dcc.security.config.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.config.api.ConfigDefinition;

import javax.persistence.Entity;

@Entity
public class ConfigDefinitionEntity extends GUIDBaseEntity implements ConfigDefinition {

    private static final long serialVersionUID = 1L;

    /**
     * The default is kept as text. The tests store a plain value for input types, one option guid
     * for a single select, and comma-joined option guids such as o-audit,o-report for a multi
     * select.
     */
    private String defaultValue;

    /**
     * Short key that findFirstByMark looks up. Joined by dots with the marks of its ancestors, it
     * forms the full mark, for example dasc.pwdPlainText.rule.
     */
    private String mark;

    private String name;

    /**
     * Guid of the parent definition; it is null for a root such as dasc, and findByParentGuid
     * lists the children that carry it.
     */
    private String parentGuid;

    private String realmGuid;

    private String remark;

    private Integer type;

    private Integer valueType;

    private Integer sortNo;

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public String getRealmGuid() {
        return realmGuid;
    }

    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getValueType() {
        return valueType;
    }

    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
