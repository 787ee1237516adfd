/*
 * Mutable carrier that holds only a role guid; it does not implement Role.
 */
package com.melnelor.dcc.security.api.authorization;

public class RoleDTO {

    private String guid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
