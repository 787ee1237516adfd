/*
 * Spring Data derives this query from the method name and returns a definition's options ascending
 * by sortNo as a raw list.
 */
package com.melnelor.dcc.security.config.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

public interface ConfigDefinitionOptionRepo extends GuidCrudRepository<ConfigDefinitionOptionEntity, Integer> {

    List findByDefinitionGuidOrderBySortNo(String definitionGuid);
}
