/*
 * Minimal user carrier that holds only guid, login name and user name, each set separately and
 * each possibly null.
 */
package com.melnelor.dcc.security.api.account;

public class SimpleUserDTO {

    private String guid;

    private String loginName;

    /**
     * Corresponds to User.getUserName, which pageOfRealm searches together with loginName.
     */
    private String userName;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
