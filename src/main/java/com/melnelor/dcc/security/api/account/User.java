/*
 * Read-only view of a user account that UserEntity implements; UserSvc hands users out through
 * this type.
 */
package com.melnelor.dcc.security.api.account;

import java.util.Date;

/**
 * A user account, read through its getters.
 */
public interface User {

    Integer getId();

    String getGuid();

    Date getCreateDate();

    String getEmail();

    String getIconUrl();

    Date getLastOnlineDate();

    String getLoginName();

    Integer getLoginFailCount();

    String getMobilephone();

    String getPostcode();

    String getPy();

    String getRemark();

    Integer getSortNo();

    Integer getState();

    String getTelephone();

    String getUserName();

    Boolean getIsLocked();

    Integer getUserType();

    /**
     * Present here and on UserEntity but not on UserDTO, so copying a user into that DTO drops the
     * realm.
     */
    String getRealmGuid();
}
