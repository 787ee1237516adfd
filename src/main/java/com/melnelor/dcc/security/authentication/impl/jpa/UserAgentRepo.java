/*
 * Spring Data JPA repository for client-to-agent delegation links, keyed by client GUID and agent
 * GUID. It offers lookups, listings and deletes for those links. The two time-bounded queries
 * treat a link as active only while the given time falls inside its optional start/end window.
 */
package com.melnelor.dcc.security.authentication.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.dcc.security.authentication.api.UserAgent;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UserAgentRepo extends GuidCrudRepository<UserAgentEntity, Integer> {
    @Override
    List findAll(Sort sort);

    /**
     * #{#entityName} resolves to this repository's entity name through SpEL. A null startTime or
     * endTime leaves that side open, and both bounds are inclusive. For example, with startTime
     * null and endTime at 12:00, a time of 11:00 matches and a time of 13:00 does not.
     */
    @Query("from #{#entityName} where clientGuid = :clientGuid and (startTime is null or startTime <= :time) and (endTime is null or endTime >= :time)")
    List findByClientGuidAndCurrentTime(@Param("clientGuid") String clientGuid, @Param("time") Date time, Sort sort);

    @Query("from #{#entityName} where agentGuid = :agentGuid and (startTime is null or startTime <= :time) and (endTime is null or endTime >= :time)")
    List findByAgentGuidAndCurrentTime(@Param("agentGuid") String agentGuid, @Param("time") Date time, Sort sort);

    UserAgent findOneByClientGuidAndAgentGuid(String clientGuid, String agentGuid);

    @Modifying
    @Query("delete from #{#entityName} where clientGuid = :clientGuid and agentGuid in :agentGuids")
    void deleteByClientGuidAndAgentGuids(@Param("clientGuid") String clientGuid, @Param("agentGuids") Collection<String> agentGuids);

    /**
     * Derived delete that matches links whose client is in the collection and whose agent equals
     * agentGuid.
     */
    void deleteByClientGuidInAndAgentGuid(Collection<String> clientGuids, String agentGuid);

    List findByClientGuid(String clientGuid);

    List findByAgentGuid(String agentGuid);

    /**
     * Projects only the client GUID column and applies no startTime or endTime check, unlike
     * findByAgentGuidAndCurrentTime.
     */
    @Query("SELECT ua.clientGuid from UserAgentEntity ua where ua.agentGuid = ?1")
    List<String> findClientGuidByAgentGuid(String agentGuid);

    @Query("select ua.agentGuid from UserAgentEntity ua where ua.clientGuid = ?1")
    List<String> findAgentGuidByClientGuid(String clientGuid);
}
