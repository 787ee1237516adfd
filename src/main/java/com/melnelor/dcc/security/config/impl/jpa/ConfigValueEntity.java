/*
 * JPA entity for one stored value of a definition, linked to it by definitionGuid and, for select
 * types, to the chosen option by optionGuid.
 */
package com.melnelor.dcc.security.config.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.config.api.ConfigValue;

import javax.persistence.Entity;

@Entity
public class ConfigValueEntity extends GUIDBaseEntity implements ConfigValue {

    private static final long serialVersionUID = 1L;

    private String definitionGuid;

    /**
     * Set for select types. The tests show that a multi select stores one row per chosen option,
     * so o-audit,o-report gives two rows.
     */
    private String optionGuid;

    private String realmGuid;

    /**
     * For a single select, the tests find the option's text here, for example dark.
     */
    private String value;

    public String getDefinitionGuid() {
        return definitionGuid;
    }

    public void setDefinitionGuid(String definitionGuid) {
        this.definitionGuid = definitionGuid;
    }

    public String getOptionGuid() {
        return optionGuid;
    }

    public void setOptionGuid(String optionGuid) {
        this.optionGuid = optionGuid;
    }

    public String getRealmGuid() {
        return realmGuid;
    }

    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
