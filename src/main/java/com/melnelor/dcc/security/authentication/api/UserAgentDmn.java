/*
 * Declares persistence for delegation records stored as UserAgentEntity with Integer ids. It
 * covers adding and modifying records, bulk deletes from either the client side or the agent side,
 * and lookups by client guid, agent guid or the exact pair. It also declares queries that return
 * only the guids on the opposite side of each record.
 */
package com.melnelor.dcc.security.authentication.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dcc.security.authentication.impl.jpa.UserAgentEntity;

import java.util.Collection;
import java.util.List;

public interface UserAgentDmn extends GenericDmn<UserAgentEntity, Integer> {

    public UserAgent add(UserAgent after);
    public UserAgent modify(UserAgentEntity entity);

    void delete(String clientGuid, Collection<String> after);
    void delete(Collection<String> clientGuids, String agentGuid);

    List<UserAgent> findAll();
    List<UserAgent> findByClientGuid(String clientGuid);

    List<UserAgent> findByAgentGuid(String agentGuid);

    UserAgent getByClientGuidAndAgentGuid(String clientGuid, String agentGuid);

    List<String> getClientGuidByAgentGuid(String agentGuid);
    List<String> getAgentGuidByClientGuid(String clientGuid);
}
