/*
 * Class with no fields and no JPA annotation, so it maps no table.
 */
package com.melnelor.dcc.security.authorization.impl.jpa;

public class RoleMemberEntity {
}
