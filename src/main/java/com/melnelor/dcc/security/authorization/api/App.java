/*
 * Accessors for an application record: Integer id, GUID, name, owning realm GUID, remark and an
 * int sort number.
 */
package com.melnelor.dcc.security.authorization.api;

public interface App {

    Integer getId() ;

    void setId(Integer id) ;

    String getGuid() ;

    void setGuid(String guid) ;

    public String getName();

    public void setName(String name);

    String getRealmGuid() ;

    void setRealmGuid(String realmGuid) ;

    String getRemark() ;

    void setRemark(String remark) ;

    int getSortNo();

    void setSortNo(int sortNo);
}
