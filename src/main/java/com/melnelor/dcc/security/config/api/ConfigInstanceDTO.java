/*
 * A definition together with its current or default setting. Which extra field is filled depends
 * on the type: value for input, optionGuid for single select, optionGuids for multi select.
 */
package com.melnelor.dcc.security.config.api;

import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionEntity;

public class ConfigInstanceDTO extends ConfigDefinitionEntity{

    private static final long serialVersionUID = -1521061786044141124L;

    public String value;

    public String optionGuid;

    /**
     * Comma-separated option guids: setConfigInstance splits on commas, and getConfigInstance
     * joins with commas.
     */
    public String optionGuids;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOptionGuid() {
        return optionGuid;
    }

    public void setOptionGuid(String optionGuid) {
        this.optionGuid = optionGuid;
    }

    public String getOptionGuids() {
        return optionGuids;
    }

    public void setOptionGuids(String optionGuids) {
        this.optionGuids = optionGuids;
    }

}
