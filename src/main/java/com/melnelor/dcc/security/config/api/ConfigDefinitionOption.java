/*
 * One selectable choice of a select-type definition, linked by definition guid. When it is chosen,
 * its value is copied into the stored value row.
 */
package com.melnelor.dcc.security.config.api;

import java.io.Serializable;

public interface ConfigDefinitionOption extends Serializable{

    String getGuid();

    void setGuid(String guid);

    void setId(Integer id);

    Integer getId();

    String getDefinitionGuid();

    void setDefinitionGuid(String definition_guid);

    Boolean getIsDefault();

    void setIsDefault(Boolean is_default);

    String getValue();

    void setValue(String value);

    Integer getSortNo();

    void setSortNo(Integer sort_no);

}
