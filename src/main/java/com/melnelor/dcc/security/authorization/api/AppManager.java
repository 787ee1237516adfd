/*
 * Serializable link record that assigns a user GUID to an application GUID, with its own Integer
 * id and GUID.
 */
package com.melnelor.dcc.security.authorization.api;

import java.io.Serializable;

public interface AppManager extends Serializable{
    public Integer getId();

    public void setId(Integer id);

    public String getGuid();

    public void setGuid(String guid);

    public String getUserGuid();

    public void setUserGuid(String userGuid);

    public String getAppGuid();

    public void setAppGuid(String appGuid);

}
