package com.melnelor.dcc.security.auth.api;

/**
 * Who is calling: the user in use, and the user who signed in when that one acts for someone else
 * (empty while the user acts as themselves). The sign-in layer outside this module fills it.
 */
public class CurrentAction {

    private String currentUserLoginName;

    private String originalUserLoginName;

    public String getCurrentUserLoginName() {
        return currentUserLoginName;
    }

    public void setCurrentUserLoginName(String currentUserLoginName) {
        this.currentUserLoginName = currentUserLoginName;
    }

    public String getOriginalUserLoginName() {
        return originalUserLoginName;
    }

    public void setOriginalUserLoginName(String originalUserLoginName) {
        this.originalUserLoginName = originalUserLoginName;
    }
}
