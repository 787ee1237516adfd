/*
 * Spring component that gives generic CRUD over config definition options through
 * configDefinitionOptionRepo, plus a per-definition lookup sorted by sortNo.
 */
package com.melnelor.dcc.security.config.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dcc.security.config.api.ConfigDefinitionOption;
import com.melnelor.dcc.security.config.api.ConfigDefinitionOptionDmn;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionOptionEntity;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionOptionRepo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigDefinitionOptionDmnImpl extends GenericDmnImpl<ConfigDefinitionOptionEntity, Integer> implements ConfigDefinitionOptionDmn {

    @Autowired
    ConfigDefinitionOptionRepo configDefinitionOptionRepo;

    @Override
    public String getEntityName() {
        return "配置项选项";
    }

    @Override
    public GuidCrudRepository<ConfigDefinitionOptionEntity, Integer> getRepository() {
        // The generic base class runs its CRUD operations on the repository returned here, so
        // returning another one would send them elsewhere.
        return configDefinitionOptionRepo;
    }

    @Override
    public List<ConfigDefinitionOption> getByDefinitionGuid(String definitionGuid) {
        // The derived query's OrderBySortNo sorts in ascending order by default. An unknown
        // definition guid gives an empty list.
        return configDefinitionOptionRepo.findByDefinitionGuidOrderBySortNo(definitionGuid);
    }
}
