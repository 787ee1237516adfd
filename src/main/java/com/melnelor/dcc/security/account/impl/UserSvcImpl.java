/*
 * Spring service for user accounts. The generic CRUD base class works through userRepo, and the
 * lookups below read users by login name, by batches of guids, or as filtered pages of one realm.
 * loadUserByLoginName builds on getUserByLoginName and turns a missing user into a
 * BusinessException.
 */
package com.melnelor.dcc.security.account.impl;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dcc.security.account.impl.jpa.UserEntity;
import com.melnelor.dcc.security.account.impl.jpa.UserRepo;
import com.melnelor.dcc.security.account.service.UserSvc;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.util.EntityUtil;
import com.melnelor.dcc.security.util.PageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

@Service
public class UserSvcImpl extends GenericDmnImpl<UserEntity, Integer> implements UserSvc {

    @Autowired
    UserRepo userRepo;

    @Override
    public String getEntityName() {
        return "用户";
    }

    @Override
    public GuidCrudRepository<UserEntity, Integer> getRepository() {
        return userRepo;
    }

    @Override
    public User loadUserByLoginName(String loginName) {
        // Delegates the lookup, so both methods find the same match and differ only in how they
        // treat null.
        User user = getUserByLoginName(loginName);
        if (user == null) {
            throw new BusinessException("用户[loginName={0}]不存在", loginName);
        }
        return user;
    }

    @Override
    public User getUserByLoginName(String loginName) {
        return userRepo.findOneByLoginName(loginName);
    }

    @Override
    public List<User> getUserByGuids(Collection<String> guids) {
        // Copies the collection into a list, since the helper takes a List together with this
        // service.
        return EntityUtil.findByGuidInBigSize(this, new ArrayList<>(guids));
    }

    @Override
    public Page pageUsersOfRealms(Integer pageIndex, Integer pageSize, Integer state, Integer userType, String realmGuid,
                                  String searchContent, Collection<String> excludedGuids) {
        // Wraps the text for a substring LIKE match, so "ann" becomes "%ann%". A null or blank
        // text becomes "%%", which keeps every user whose login name or user name is not null.
        String search = "%" + StringUtils.defaultIfBlank(searchContent, "") + "%";
        return userRepo.pageOfRealm(state, userType, realmGuid, search, excludedGuids, PageUtil.getPageable(pageIndex, pageSize));
    }
}
