package com.melnelor.dcc.security.account.service;

public interface OrgSvc {

    /**
     * Gives every organisation its tree code again and stores it.
     */
    void reGenTreeCode();
}
