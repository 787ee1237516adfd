/*
 * Spring component for config definitions, which form a tree through parentGuid. geneFullMark
 * walks up that tree with getByGuid, and getChildrenRecursive walks down it with the repository's
 * findByParentGuid.
 */
package com.melnelor.dcc.security.config.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dcc.security.config.api.ConfigDefinition;
import com.melnelor.dcc.security.config.api.ConfigDefinitionDmn;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionRepo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigDefinitionDmnImpl extends GenericDmnImpl<ConfigDefinitionEntity, Integer> implements ConfigDefinitionDmn {

    @Autowired
    ConfigDefinitionRepo configDefinitionRepo;

    @Override
    public String getEntityName() {
        return "配置项";
    }

    @Override
    public GuidCrudRepository<ConfigDefinitionEntity, Integer> getRepository() {
        return configDefinitionRepo;
    }

    @Override
    public ConfigDefinition getByMark(String mark) {
        // findFirst returns one definition even when several share the mark, and null when none
        // has it.
        return configDefinitionRepo.findFirstByMark(mark);
    }

    @Override
    public String geneFullMark(ConfigDefinition definition) {
        StringBuilder fullMark = new StringBuilder(definition.getMark());
        // Each step puts the parent's mark in front. For marks a above b above c, starting from c
        // gives c, then b.c, then a.b.c. The chain of parent links must end in a lookup that
        // returns null, or the loop never stops.
        for (ConfigDefinition parent = getByGuid(definition.getParentGuid()); parent != null; parent = getByGuid(parent.getParentGuid())) {
            fullMark.insert(0, parent.getMark() + ".");
        }
        return fullMark.toString();
    }

    @Override
    public List<ConfigDefinition> getChildrenRecursive(String guid) {
        // Starts from the direct children only, so the given definition itself is never in the
        // result. The result comes level by level: for children A and B, it lists A and B, then
        // A's children, then B's.
        List<ConfigDefinition> children = new ArrayList<>(configDefinitionRepo.findByParentGuid(guid));
        // The list grows while it is read, so each child's own children are read in turn.
        for (int i = 0; i < children.size(); i++) {
            children.addAll(configDefinitionRepo.findByParentGuid(children.get(i).getGuid()));
        }
        return children;
    }
}
