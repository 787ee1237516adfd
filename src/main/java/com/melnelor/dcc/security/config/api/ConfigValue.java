/*
 * One stored setting row of a definition. An input row carries only its text, while a select row
 * carries the chosen option guid plus a copy of that option's value.
 */
package com.melnelor.dcc.security.config.api;

import java.io.Serializable;

public interface ConfigValue extends Serializable{

    String getGuid();

    void setGuid(String guid);

    void setId(Integer id);

    Integer getId();

    String getDefinitionGuid();

    void setDefinitionGuid(String definition_guid);

    String getOptionGuid();

    void setOptionGuid(String option_guid);

    String getRealmGuid();

    void setRealmGuid(String realm_guid);

    String getValue();

    void setValue(String value);

}
