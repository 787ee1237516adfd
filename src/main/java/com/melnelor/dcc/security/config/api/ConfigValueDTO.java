/*
 * Value and option guid of one stored row. For select definitions, getConfigInstanceValues
 * overwrites the value with the option's current text.
 */
package com.melnelor.dcc.security.config.api;

public class ConfigValueDTO {

    private String value;

    private String optionGuid;

    public String getValue() {
        return value;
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
}
