/*
 * Spring Data repository over FunctionEntity with Integer ids, handed to TreeHelper.
 */
package com.melnelor.dcc.security.authorization.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public interface FunctionRepo extends GuidCrudRepository<FunctionEntity, Integer> {
}
