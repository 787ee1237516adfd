/*
 * Implements delegation-record persistence as a Spring component by handing each finder and bulk
 * delete to UserAgentRepo. Both add and modify go through the inherited save method. The base
 * class receives the same repository through getRepository, so its generic operations and the
 * queries here act on one store.
 */
package com.melnelor.dcc.security.authentication.impl;

import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dcc.security.authentication.api.UserAgent;
import com.melnelor.dcc.security.authentication.api.UserAgentDmn;
import com.melnelor.dcc.security.authentication.impl.jpa.UserAgentEntity;
import com.melnelor.dcc.security.authentication.impl.jpa.UserAgentRepo;
import com.melnelor.dcc.security.fieldValidate.api.FieldValidateDefinitionDmn;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class UserAgentDmnImpl extends GenericDmnImpl<UserAgentEntity, Integer> implements UserAgentDmn {

    @Autowired
    UserAgentRepo userAgentRepo;

    @Autowired
    FieldValidateDefinitionDmn fieldValidateDefinitionDmn ;

    /**
     * Ascending order used only by findAll.
     */
    Sort defaultSort =new Sort(new Sort.Order(Sort.Direction.ASC, "startTime"));

    @Override
    public String getEntityName() {
        return "用户代理";
    }

    /**
     * Supplies the repository that the generic base class runs its operations against, including
     * the save used by add and modify.
     */
    public GuidCrudRepository<UserAgentEntity, Integer> getRepository() {
        return userAgentRepo;
    }

    /**
     * An argument that is already a UserAgentEntity is saved as is. Any other UserAgent
     * implementation is first copied property by property into a new entity, so callers may pass a
     * plain bean.
     */
    @Override
    public UserAgent add(UserAgent after) {
        //todo 校验
        UserAgentEntity entity = after instanceof UserAgentEntity ? (UserAgentEntity) after : BeanHelper.copyProperties(after, UserAgentEntity.class);

        return save(entity);


    }

    @Override
    public UserAgent modify(UserAgentEntity entity) {
        return save(entity);
    }

    @Override
    public List<UserAgent> findByClientGuid(String clientGuid) {
        return userAgentRepo.findByClientGuid(clientGuid);
    }

    @Override
    public List<UserAgent> findByAgentGuid(String agentGuid) {
        return userAgentRepo.findByAgentGuid(agentGuid);
    }

    /**
     * Removes every listed agent from one client's grants in a single repository call.
     */
    @Override
    public void delete(String clientGuid, Collection<String> agentGuids) {
        userAgentRepo.deleteByClientGuidAndAgentGuids(clientGuid, agentGuids);
    }

    /**
     * The mirror of the other delete: it removes one agent from each listed client.
     */
    @Override
    public void delete(Collection<String> clientGuids, String agentGuid) {
        userAgentRepo.deleteByClientGuidInAndAgentGuid(clientGuids, agentGuid);
    }

    @Override
    public List<UserAgent> findAll() {

        return userAgentRepo.findAll(defaultSort);
    }

    /**
     * The service compares this result with null to decide whether a client-agent pair already
     * exists.
     */
    @Override
    public UserAgent getByClientGuidAndAgentGuid(String clientGuid ,String agentGuid) {
        return userAgentRepo.findOneByClientGuidAndAgentGuid(clientGuid, agentGuid);
    }

    @Override
    public List<String> getClientGuidByAgentGuid(String agentGuid) {
        return userAgentRepo.findClientGuidByAgentGuid(agentGuid);
    }

    @Override
    public List<String> getAgentGuidByClientGuid(String clientGuid) {
        return userAgentRepo.findAgentGuidByClientGuid(clientGuid);
    }
}
