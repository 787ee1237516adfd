/*
 * User summary whose login name and guid are fixed by the constructor. Only name can be changed
 * afterwards, through setName.
 */
package com.melnelor.dcc.security.auth.api;

public class BaseUserDTO {

    private String loginName;

    private String name;

    private String guid;

    public BaseUserDTO(String loginName, String name, String guid) {
        this.loginName = loginName;
        this.name = name;
        this.guid = guid;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }
}
