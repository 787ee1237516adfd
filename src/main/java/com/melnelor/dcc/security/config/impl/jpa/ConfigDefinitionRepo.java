/*
 * Spring Data derived look-ups: findFirstByMark gives the first definition with a mark, or null
 * when none has it, and findByParentGuid gives a definition's direct children.
 */
package com.melnelor.dcc.security.config.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

public interface ConfigDefinitionRepo extends GuidCrudRepository<ConfigDefinitionEntity, Integer> {

    ConfigDefinitionEntity findFirstByMark(String mark);

    List<ConfigDefinitionEntity> findByParentGuid(String parentGuid);
}
