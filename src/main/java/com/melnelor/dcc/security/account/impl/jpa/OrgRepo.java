/*
 * Spring Data repository for OrgEntity, keyed by Integer id, that OrgSvcImpl hands to TreeHelper.
 */
package com.melnelor.dcc.security.account.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public interface OrgRepo extends GuidCrudRepository<OrgEntity, Integer> {
}
