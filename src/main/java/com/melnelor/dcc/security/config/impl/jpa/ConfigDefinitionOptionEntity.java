/*
 * JPA entity for one choice of a select-type definition, tied to that definition by
 * definitionGuid; ConfigDefinitionOptionRepo lists a definition's options ordered by sortNo.
 */
package com.melnelor.dcc.security.config.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.config.api.ConfigDefinitionOption;

import javax.persistence.Entity;

@Entity
public class ConfigDefinitionOptionEntity extends GUIDBaseEntity implements ConfigDefinitionOption {

    private static final long serialVersionUID = 1L;

    private String definitionGuid;

    private Boolean isDefault;

    /**
     * Text of the option. The tests show that select values read back this text when displayed, so
     * renaming an option changes what already stored values show.
     */
    private String value;

    /**
     * Ascending sort key; for example, sortNo 1 is listed before 2.
     */
    private Integer sortNo;

    public String getDefinitionGuid() {
        return definitionGuid;
    }

    public void setDefinitionGuid(String definitionGuid) {
        this.definitionGuid = definitionGuid;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
