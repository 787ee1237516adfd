/*
 * One earlier password of a user, kept per password kind. checkPwdStrategy compares getPwd with
 * the encrypted form of a new password to reject reuse.
 */
package com.melnelor.dcc.security.config.api;

import java.io.Serializable;
import java.util.Date;

public interface PwdHistory extends Serializable {
    /**
     * 登录密码
     */
    public final static int PWD_TYPE_LOGIN=1;
    /**
     * 签名密码
     */
    public final static int PWD_TYPE_SIGN=2;

    Integer getType();

    void setType(Integer type);

    String getUserGuid();

    void setUserGuid(String userGuid);

    String getPwd();

    void setPwd(String pwd);

    Date getChangeTime();

    void setChangeTime(Date changeTime);
}
