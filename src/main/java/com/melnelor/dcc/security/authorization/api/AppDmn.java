/*
 * Domain service over AppEntity rows keyed by Integer. add accepts an App but modify takes the
 * entity, and findAll is narrowed to return App.
 */
package com.melnelor.dcc.security.authorization.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dcc.security.authorization.impl.jpa.AppEntity;

import java.util.List;

public interface AppDmn extends GenericDmn<AppEntity,Integer> {

    App add(App app);

    App modify(AppEntity entity);

    @Override
    List<App> findAll();
}
