package com.melnelor.dcc.security.config.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionEntity;

import java.util.List;

public interface ConfigDefinitionDmn extends GenericDmn<ConfigDefinitionEntity, Integer> {

    @Override
    List<ConfigDefinition> findAll();

    ConfigDefinition getByMark(String mark);

    /**
     * The marks from the root definition down to this one, joined by ".".
     */
    String geneFullMark(ConfigDefinition definition);

    /**
     * Every definition below the given one, not itself.
     */
    List<ConfigDefinition> getChildrenRecursive(String guid);
}
