/*
 * Describes one configurable item, linked to a parent and a realm by guid. Its type code decides
 * how a setting is entered, and its value-type code names the data kind.
 */
package com.melnelor.dcc.security.config.api;

import java.io.Serializable;

public interface ConfigDefinition extends Serializable{

    /**
     * The service saves one value row for an input or single-select definition, and one row per
     * chosen option for a multi-select definition.
     */
    public static final int TYPE_INPUT = 1;
    public static final int TYPE_SINGLE_SELECT = 2;
    public static final int TYPE_MULTI_SELECT = 3;

    public final static int VALUE_TYPE_BOOLEAN = 1;
    public final static int VALUE_TYPE_INTEGER = 2;
    public final static int VALUE_TYPE_DATE = 3;
    public final static int VALUE_TYPE_STRING = 4;

    String getGuid();

    void setGuid(String guid);

    void setId(Integer id);

    Integer getId();

    String getDefaultValue();

    void setDefaultValue(String default_value);

    String getMark();

    void setMark(String mark);

    String getName();

    void setName(String name);

    String getParentGuid();

    void setParentGuid(String parent_guid);

    String getRealmGuid();

    void setRealmGuid(String realm_guid);

    String getRemark();

    void setRemark(String remark);

    Integer getType();

    void setType(Integer type);

    Integer getValueType();

    void setValueType(Integer value_type);

    Integer getSortNo();

    void setSortNo(Integer sort_no);

}
