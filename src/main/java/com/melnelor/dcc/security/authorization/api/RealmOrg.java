/*
 * Serializable link record that places an organisation GUID in a realm GUID, with its own Integer
 * id and GUID.
 */
package com.melnelor.dcc.security.authorization.api;

import java.io.Serializable;

public interface RealmOrg extends Serializable {
    public Integer getId();

    public void setId(Integer id);

    public String getGuid() ;

    public void setGuid(String guid);

    public String getOrgGuid();

    public void setOrgGuid(String orgGuid);

    public String getRealmGuid() ;

    public void setRealmGuid(String realmGuid);
}
