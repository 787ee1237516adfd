/*
 * Domain interface for the options of a config definition: generic CRUD over
 * ConfigDefinitionOptionEntity, plus a lookup of one definition's options.
 */
package com.melnelor.dcc.security.config.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionOptionEntity;

import java.util.List;

public interface ConfigDefinitionOptionDmn extends GenericDmn<ConfigDefinitionOptionEntity, Integer> {

    /**
     * The definition's options by sortNo.
     */
    List<ConfigDefinitionOption> getByDefinitionGuid(String definitionGuid);
}
