/*
 * JPA entity that holds a client guid, an agent guid and a begin and end time, exposed through the
 * UserAgent interface. Its id and guid come from GUIDBaseEntity.
 */
package com.melnelor.dcc.security.authentication.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.authentication.api.UserAgent;

import java.util.Date;

import javax.persistence.Entity;

@Entity
public class UserAgentEntity extends GUIDBaseEntity implements UserAgent {

    private String clientGuid;

    private String agentGuid;

    /**
     * UserAgentRepo's queries and UserAgentDmnImpl's sort name the begin time startTime, the
     * UserAgent interface beginTime.
     */
    private Date startTime;

    private Date endTime;

    public String getClientGuid() {
        return clientGuid;
    }

    public void setClientGuid(String clientGuid) {
        this.clientGuid = clientGuid;
    }

    public String getAgentGuid() {
        return agentGuid;
    }

    public void setAgentGuid(String agentGuid) {
        this.agentGuid = agentGuid;
    }

    /**
     * Getter and setter for startTime under the interface's name. A null is stored and returned
     * unchanged, as with endTime.
     */
    public Date getBeginTime() {
        return startTime;
    }

    public void setBeginTime(Date beginTime) {
        this.startTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
