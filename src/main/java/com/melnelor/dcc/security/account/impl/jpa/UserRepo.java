/*
 * Spring Data repository for users: a derived lookup by login name and a JPQL page query scoped to
 * one realm. UserSvcImpl builds the search pattern and the Pageable before it calls the page
 * query.
 */
package com.melnelor.dcc.security.account.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.Collection;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UserRepo extends GuidCrudRepository<UserEntity, Integer> {

    /**
     * Derived query that returns null when nothing matches; Spring Data raises an error when
     * several rows share the login name.
     */
    UserEntity findOneByLoginName(String loginName);

    /**
     * A null state or userType filters nothing; search is a LIKE pattern on login name or user name.
     */
    @Query("from UserEntity u where u.realmGuid = :realmGuid and (:state is null or u.state = :state)"
            + " and (:userType is null or u.userType = :userType)"
            + " and (u.loginName like :search or u.userName like :search) and u.guid not in :excludedGuids")
    Page<UserEntity> pageOfRealm(@Param("state") Integer state, @Param("userType") Integer userType,
                                 @Param("realmGuid") String realmGuid, @Param("search") String search,
                                 @Param("excludedGuids") Collection<String> excludedGuids, Pageable pageable);
}
