/*
 * Role view that exposes a single accessor, the role's guid as a string.
 */
package com.melnelor.dcc.security.api.authorization;

public interface Role {

    String getGuid();
}
