package com.melnelor.dcc.security;

import com.melnelor.dcc.security.account.impl.jpa.UserEntity;
import com.melnelor.dcc.security.account.impl.jpa.UserRepo;

/**
 * Stores users for the tests; the user name is the login name in capitals.
 */
public class TestUsers {

    public static UserEntity save(UserRepo userRepo, String loginName, String realmGuid) {
        UserEntity user = new UserEntity();
        user.setGuid(loginName + "-guid");
        user.setLoginName(loginName);
        user.setUserName(loginName.toUpperCase());
        user.setRealmGuid(realmGuid);
        return userRepo.save(user);
    }
}
