/*
 * Implements delegation between users: a client grants agents, an agent may switch into a client's
 * identity, and the service lists identities, clients and agents and builds signatures. User
 * lookups go through UserSvc and delegation records through UserAgentDmn. Most finders read the
 * records, copy out clientGuid or agentGuid, then resolve those guids to users in one batch. A
 * CurrentAction carries the current login name and, while acting for someone, the original login
 * name. A non-empty original name marks a switched session: grant changes are then refused and
 * several listing methods return nothing.
 */
package com.melnelor.dcc.security.authentication.impl;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.util.base.DateUtil;
import com.melnelor.bdf.util.base.StringUtil;
import com.melnelor.dcc.security.account.service.UserSvc;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.auth.api.BaseUserDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;
import com.melnelor.dcc.security.authentication.api.UserAgent;
import com.melnelor.dcc.security.authentication.api.UserAgentDmn;
import com.melnelor.dcc.security.authentication.api.UserAgentSvc;
import com.melnelor.dcc.security.authentication.impl.jpa.UserAgentEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.stereotype.Component;

@Component
public class UserAgentSvcImpl implements UserAgentSvc {

    protected final static Logger logger = LoggerFactory.getLogger(UserAgentSvcImpl.class);

    @Autowired
    UserSvc userSvc;

    @Autowired
    UserAgentDmn userAgentDmn;

    /**
     * Separator placed between the acting user's name and the client's name in getSign.
     */
    private static final String AGENT_STR=" 代 ";

    /**
     * Checks a switch to switchToUserGuid without changing any state. The grant is looked up with
     * the target as client and, as agent, the original user if there is one, otherwise the current
     * user. So an agent already acting for one client can move straight to another client of the
     * same real person.
     */
    public void runas(CurrentAction currentAction, String switchToUserGuid){
        //当前登录信息 原始登录用户 -> 当前用户, 切换 -> 切换到谁？

        User currentUser =userSvc.loadUserByLoginName(currentAction.getCurrentUserLoginName());
        // Unlike the other two lookups, this result is null-checked before use. A null means the
        // current user is taken as the agent.
        User originalUser =userSvc.getUserByLoginName(currentAction.getOriginalUserLoginName());
        User switchToUser =userSvc.loadByGuid(switchToUserGuid);

        // Switching to the identity already held is rejected before any grant is read.
        if(currentUser.getGuid().equals(switchToUser.getGuid())){
            throw new BusinessException("不能切换到自己的身份");
        }

        if(originalUser!=null ){
            // Returning to the original identity needs no grant, so it succeeds without reading
            // any delegation record.
            if(switchToUser.getGuid().equals(originalUser.getGuid())) {
                //不需要判断, 原始用户一份可以切回来
                return ;
            }
        }

        UserAgent userAgent =userAgentDmn.getByClientGuidAndAgentGuid(switchToUser.getGuid(), originalUser!=null ?originalUser.getGuid():currentUser.getGuid());

        Date now =DateUtil.now();
        if(userAgent==null){
            throw new BusinessException("用户[{0}]没有委托您作为代理人，不能切换到该身份", switchToUser.getUserName());
        }

        // A null begin or end time leaves that side open. For example, a null begin with an end of
        // yesterday fails because now is after the end, while both null always passes.
        if((userAgent.getBeginTime()!=null &&now.before(userAgent.getBeginTime()))
            || (userAgent.getEndTime()!=null && now.after(userAgent.getEndTime()))){
            throw new BusinessException("用户[{0}]对您的委托尚未开始或已过期，不能切换到该身份", switchToUser.getUserName());
        }
    }



    /**
     * Lists the identities the real person can switch to. In a switched session the original user
     * comes first under a fixed label and the client currently acted for is left out, since that
     * is the present identity. When not switched, only the clients who granted the current user
     * appear, and the current user is not listed.
     */
    @Override
    public List<BaseUserDTO> getIdentities(CurrentAction currentAction){
        boolean isOriginalIdentity =StringUtil.isEmpty(currentAction.getOriginalUserLoginName());

        User currentUser =userSvc.loadUserByLoginName(currentAction.getCurrentUserLoginName());

        List<User> users =new ArrayList<>();

        User user;
        if(isOriginalIdentity){
            user =currentUser;
        }else {
            user =userSvc.getUserByLoginName(currentAction.getOriginalUserLoginName());
            // This entry is added before any client, so it is the one relabelled through
            // dtos.get(0) below. Because it exists whenever that relabel runs, get(0) never meets
            // an empty list.
            users.add(userSvc.loadUserByLoginName(currentAction.getOriginalUserLoginName()));
        }

        // Grants are read for the real person, so while acting for a client the choices are still
        // that person's own clients.
        List<UserAgent> userAgents= userAgentDmn.findByAgentGuid(user.getGuid());



        List<String> clientGuids = BeanHelper.copyPropertyToList(userAgents, String.class, "clientGuid");

        if(!isOriginalIdentity){
            // List.remove(Object) drops the first matching guid; for example, [A, B] with current
            // user B leaves [A].
            clientGuids.remove(currentUser.getGuid());
        }

        users.addAll(
                userSvc.getUserByGuids(clientGuids)
        );

        List<BaseUserDTO> dtos =new ArrayList<>();
        for(User u: users){
            dtos.add(new BaseUserDTO(u.getLoginName(), u.getUserName(), u.getGuid()));
        }

        if(!isOriginalIdentity){
            dtos.get(0).setName("我自己");
        }

        return dtos;
    }

    @Override
    public UserAgent add(String clientGuid ,String agentGuid) {
        // Resolves both guids and defers to add(User, User), which holds the duplicate check.
        User client=userSvc.getByGuid(clientGuid);
        User agent=userSvc.getByGuid(agentGuid);
        return add(client, agent);
    }

    @Override
    public UserAgent add(User client, User agent) {
        // An already recorded pair is rejected instead of being stored a second time.
        if(userAgentDmn.getByClientGuidAndAgentGuid(client.getGuid(), agent.getGuid())!=null){
            throw new BusinessException("用户[{0}]（loginName=[{1}]）已经是您的代理人，不能再次添加", agent.getUserName(), agent.getLoginName());
        }


        // Only the two guids are set here; begin and end times are not assigned.
        UserAgentEntity entity =new UserAgentEntity();
        entity.setClientGuid(client.getGuid());
        entity.setAgentGuid(agent.getGuid());

        return userAgentDmn.add(entity) ;
    }

    /**
     * Refused in a switched session, so only the person themselves can name agents. Each guid goes
     * through add(String, String). A duplicate part way through throws after the earlier guids in
     * the list have already been passed to userAgentDmn.add.
     */
    public List<UserAgent> add(CurrentAction currentAction, List<String> agentGuids) {
        if(StringUtil.isNotEmpty(currentAction.getOriginalUserLoginName())){
            throw new BusinessException("你正在代理[{0}]登录,你不可以为他/她设置代理人,该操作仅仅可以本人操作"
                    ,currentAction.getOriginalUserLoginName()) ;
        }
        User client =userSvc.getUserByLoginName(currentAction.getCurrentUserLoginName());

        List<UserAgent> agents =new ArrayList<>();
        // A null or empty list yields an empty result without touching storage.
        if(CollectionUtils.isNotEmpty(agentGuids)) {
            for (String agentGuid : agentGuids) {
                agents.add(add(client.getGuid(), agentGuid));
            }
        }

        return agents;
    }

    public void delete(String clientGuid ,Collection<String> agentGuids) {
        userAgentDmn.delete(clientGuid, agentGuids);
    }

    /**
     * Uses the same switched-session guard as add, then removes the listed agents from the current
     * user's grants.
     */
    public void delete(CurrentAction currentAction, List<String> agentGuids) {
        if(StringUtil.isNotEmpty(currentAction.getOriginalUserLoginName())){
            throw new BusinessException("你正在代理[{0}]登录,你不可以为他/她设置代理人,该操作仅仅可以本人操作"
                    ,currentAction.getOriginalUserLoginName()) ;
        }
        User client =userSvc.getUserByLoginName(currentAction.getCurrentUserLoginName());
        delete (client.getGuid(), agentGuids);
    }

    /**
     * A switched session gets an empty list rather than the agents of the client being acted for.
     */
    public List<User> findAgentsOfClient(CurrentAction currentAction){
        if(StringUtil.isNotEmpty(currentAction.getOriginalUserLoginName())){
            return Collections.EMPTY_LIST;
        }
        User client =userSvc.getUserByLoginName(currentAction.getCurrentUserLoginName());
        return findAgentsOfClient(client) ;
    }

    @Override
    public List<User> findAgentsOfClientByGuid(String clientGuid) {
        User client=userSvc.getByGuid(clientGuid);
        return findAgentsOfClient(client);
    }

    public List<User> findAgentsOfClientByLoginname(String loginname) {
        User client =userSvc.getUserByLoginName(loginname);
        return findAgentsOfClient(client);
    }

    /**
     * Reads the client's grant records, copies out each agentGuid and resolves them all to users
     * in one call.
     */
    @Override
    public List<User> findAgentsOfClient(User client) {
        List<UserAgent> userAgents = userAgentDmn.findByClientGuid(client.getGuid());
        return userSvc.getUserByGuids(BeanHelper.copyPropertyToList(userAgents, String.class, "agentGuid"));
    }

    /**
     * A switched session returns nothing. Otherwise the records where the current user is the
     * agent are mapped to their client users.
     */
    public List<User> findClientsOfAgent(CurrentAction currentAction){
        if(StringUtil.isNotEmpty(currentAction.getOriginalUserLoginName())){
            return Collections.EMPTY_LIST;
        }
        User agent =userSvc.getUserByLoginName(currentAction.getCurrentUserLoginName());
        List<UserAgent> userAgents = userAgentDmn.findByAgentGuid(agent.getGuid());
        return userSvc.getUserByGuids(BeanHelper.copyPropertyToList(userAgents, String.class, "clientGuid"));
    }

    @Override
    public List<User> findClientsOfAgentByGuid(String agentGuid) {
        User agent=userSvc.getByGuid(agentGuid);
        return findClientsOfAgent(agent);
    }

    public List<User> findClientsOfAgentByLoginname(String loginname) {
        User agent =userSvc.getUserByLoginName(loginname);
        return findClientsOfAgent(agent);
    }

    @Override
    public List<User> findClientsOfAgent(User agent) {
        List<UserAgent> userAgents = userAgentDmn.findByAgentGuid(agent.getGuid());
        return userSvc.getUserByGuids( BeanHelper.copyPropertyToList(userAgents, String.class, "clientGuid"));
    }

    /**
     * An unknown login name on either side yields false instead of an error.
     */
    @Override
    public boolean existsAgentByLoginname(String grantorLoginname, String agentLoginname) {
        User grantor =userSvc.getUserByLoginName(grantorLoginname);
        User agent =userSvc.getUserByLoginName(agentLoginname);
        if(grantor ==null || agent==null){
            return false;
        }
        return userAgentDmn.getByClientGuidAndAgentGuid(grantor.getGuid(), agent.getGuid()) != null;
    }

    /**
     * Pages users in the client's realm that match searchContent. It passes a guid set made of the
     * client plus every existing agent; for example, client C with agents A and B gives {C, A, B}.
     * A switched session gets an empty page.
     */
    @Override
    public Page getAgentPrepare(CurrentAction currentAction, Integer pageIndex, Integer pageSize, String searchContent) {
        if(StringUtil.isNotEmpty(currentAction.getOriginalUserLoginName())){
            return new PageImpl(Collections.EMPTY_LIST);
        }
        User client =userSvc.getUserByLoginName(currentAction.getCurrentUserLoginName());

        Set<String> agentGuidExists =new HashSet<>(Arrays.asList(client.getGuid()));
        agentGuidExists.addAll(userAgentDmn.getAgentGuidByClientGuid(client.getGuid()));
        return userSvc.pageUsersOfRealms(pageIndex, pageSize, null, null, client.getRealmGuid(), searchContent, agentGuidExists);

    }

    /**
     * Starts from the acting user's name and, in a switched session, appends the separator and the
     * client's name; for example, agent A acting for client B gives "A 代 B". A null currentAction
     * throws instead of returning a value.
     */
    public String getSign(CurrentAction currentAction) {
        if (currentAction != null) {
            String agentUserLoginName=currentAction.getCurrentUserLoginName();

            User agent =userSvc.loadUserByLoginName(agentUserLoginName);

            StringBuffer sb =new StringBuffer(agent.getUserName());

            String userLoginName=currentAction.getOriginalUserLoginName();
            if(StringUtils.isNotBlank(userLoginName)){

                User client=userSvc.loadUserByLoginName(userLoginName);
                sb.append(AGENT_STR).append(client.getUserName());
            }

            return sb.toString();
        }

        throw new BusinessException("无法获取到用户登录信息,不能签名!");
    }

}
