/*
 * Registers an empty FieldValidateDefinitionDmn as a Spring component so it can be injected.
 */
package com.melnelor.dcc.security.fieldValidate.impl;

import com.melnelor.dcc.security.fieldValidate.api.FieldValidateDefinitionDmn;

import org.springframework.stereotype.Component;

@Component
public class FieldValidateDefinitionDmnImpl implements FieldValidateDefinitionDmn {
}
