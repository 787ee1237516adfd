package com.melnelor.dcc.security.account.service;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dcc.security.account.impl.jpa.UserEntity;
import com.melnelor.dcc.security.api.account.User;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;

public interface UserSvc extends GenericDmn<UserEntity, Integer> {

    /**
     * Throws BusinessException when no user holds the login name.
     */
    User loadUserByLoginName(String loginName);

    /**
     * Gives null when no user holds the login name.
     */
    User getUserByLoginName(String loginName);

    List<User> getUserByGuids(Collection<String> guids);

    /**
     * The 1-based page of the realm's users whose login name or user name contains searchContent
     * (all when it is blank), less excludedGuids; a null state or userType filters nothing.
     */
    Page pageUsersOfRealms(Integer pageIndex, Integer pageSize, Integer state, Integer userType, String realmGuid,
                           String searchContent, Collection<String> excludedGuids);
}
