/*
 * Class with no fields or methods, so an instance holds no realm data.
 */
package com.melnelor.dcc.security.api.authorization;

public class RealmDTO {
}
