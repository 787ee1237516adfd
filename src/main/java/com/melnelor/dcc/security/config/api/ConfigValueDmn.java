/*
 * Domain interface for config values. On top of generic CRUD it adds a lookup, a bulk delete and a
 * count by the definitions the values belong to.
 */
package com.melnelor.dcc.security.config.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dcc.security.config.impl.jpa.ConfigValueEntity;

import java.util.List;

public interface ConfigValueDmn extends GenericDmn<ConfigValueEntity, Integer> {

    List<ConfigValue> getByDefinitionGuid(String definitionGuid);

    void deleteByDefinitionGuids(List<String> definitionGuids);

    int countByDefinitionGuidIn(List<String> definitionGuids);
}
