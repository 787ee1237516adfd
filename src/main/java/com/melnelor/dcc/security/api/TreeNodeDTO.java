/*
 * Holds no fields or methods, so an instance carries no data.
 */
package com.melnelor.dcc.security.api;

public class TreeNodeDTO {
}
