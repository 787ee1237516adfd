/*
 * JPA entity recording one password a user had, its password type and when it was set;
 * PwdHistoryRepo reads these rows newest first by changeTime.
 */
package com.melnelor.dcc.security.config.impl.jpa;

import com.melnelor.dcc.security.config.api.PwdHistory;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class PwdHistoryEntity implements PwdHistory {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike the config entities, this one takes a database identity key instead of a
     * GUIDBaseEntity guid.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private Integer type;

    private String userGuid;

    /**
     * The tests fill this with EncryptHelper.encrypt output rather than the plain password.
     */
    private String pwd;

    private Date changeTime;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public Date getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(Date changeTime) {
        this.changeTime = changeTime;
    }
}
