/*
 * Declares no methods; it only names a type for FieldValidateDefinitionDmnImpl.
 */
package com.melnelor.dcc.security.fieldValidate.api;

public interface FieldValidateDefinitionDmn {
}
