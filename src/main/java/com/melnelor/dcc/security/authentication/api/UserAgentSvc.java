/*
 * Declares the delegation service. Through it users grant others the right to act for them, switch
 * into a granting user's identity, list who acts for whom, and build a signature naming both
 * parties. Methods that take a CurrentAction work from the current and original login names that
 * the action carries. The others take guids, login names or User objects directly.
 */
package com.melnelor.dcc.security.authentication.api;

import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.auth.api.BaseUserDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;

public interface UserAgentSvc {
    /**
     * Only validates the switch: it returns normally when the switch is allowed and throws
     * otherwise, so the caller performs the actual change of identity.
     */
    void runas(CurrentAction currentAction, String switchToUserGuid);

    public UserAgent add(String clientGuid, String agentGuid) ;

    void delete(String clientGuid, Collection<String> agentGuids);

    public UserAgent add(User client, User agent) ;

    public List<UserAgent> add(CurrentAction currentAction, List<String> agentGuids) ;
    public void delete(CurrentAction currentAction, List<String> agentGuids) ;

    public List<User> findAgentsOfClient(CurrentAction currentAction);

    public List<User> findAgentsOfClientByGuid(String clientGuid) ;

    public List<User> findClientsOfAgentByGuid(String agentGuid) ;

    List<BaseUserDTO> getIdentities(CurrentAction currentAction);

    public List<User> findAgentsOfClientByLoginname(String loginname);

    List<User> findAgentsOfClient(User client) ;

    List<User> findClientsOfAgent(CurrentAction currentAction);

    List<User> findClientsOfAgentByLoginname(String loginname) ;

    List<User> findClientsOfAgent(User agent);

    Page getAgentPrepare(CurrentAction currentAction, Integer pageIndex, Integer pageSize, String searchContent);

    String getSign(CurrentAction currentAction);

    boolean existsAgentByLoginname(String grantorLoginname, String agentLoginname);


}
