/*
 * Spring component for config values. It forwards the lookup, bulk delete and count by definition
 * guid to configValueRepo, and takes generic CRUD from the base class.
 */
package com.melnelor.dcc.security.config.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dcc.security.config.api.ConfigValue;
import com.melnelor.dcc.security.config.api.ConfigValueDmn;
import com.melnelor.dcc.security.config.impl.jpa.ConfigValueEntity;
import com.melnelor.dcc.security.config.impl.jpa.ConfigValueRepo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigValueDmnImpl extends GenericDmnImpl<ConfigValueEntity, Integer> implements ConfigValueDmn {

    @Autowired
    ConfigValueRepo configValueRepo;

    @Override
    public String getEntityName() {
        return "配置实例";
    }

    @Override
    public GuidCrudRepository<ConfigValueEntity, Integer> getRepository() {
        return configValueRepo;
    }

    @Override
    public List<ConfigValue> getByDefinitionGuid(String definitionGuid) {
        // An unknown definition guid gives an empty list.
        return configValueRepo.findByDefinitionGuid(definitionGuid);
    }

    @Override
    public void deleteByDefinitionGuids(List<String> definitionGuids) {
        // One call removes the values of all listed definitions at once.
        configValueRepo.deleteByDefinitionGuidIn(definitionGuids);
    }

    @Override
    public int countByDefinitionGuidIn(List<String> definitionGuids) {
        // Returns a single count covering the values of all listed definitions.
        return configValueRepo.countByDefinitionGuidIn(definitionGuids);
    }
}
