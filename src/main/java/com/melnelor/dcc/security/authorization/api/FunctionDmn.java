package com.melnelor.dcc.security.authorization.api;

public interface FunctionDmn {

    /**
     * Gives every function its tree code again and stores it.
     */
    void reGenTreeCode();
}
