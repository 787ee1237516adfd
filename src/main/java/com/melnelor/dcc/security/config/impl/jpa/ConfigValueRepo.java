/*
 * Derived queries over stored values: the rows of one definition, plus a bulk delete and a count
 * over a set of definitions, with the count narrowed to int.
 */
package com.melnelor.dcc.security.config.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.Collection;
import java.util.List;

public interface ConfigValueRepo extends GuidCrudRepository<ConfigValueEntity, Integer> {

    List findByDefinitionGuid(String definitionGuid);

    void deleteByDefinitionGuidIn(Collection<String> definitionGuids);

    int countByDefinitionGuidIn(Collection<String> definitionGuids);
}
