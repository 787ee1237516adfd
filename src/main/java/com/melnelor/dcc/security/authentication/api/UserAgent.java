/*
 * Describes one delegation record: the guid of a client user, the guid of the agent acting for
 * that client, the record's own guid and numeric id, and begin and end times.
 */
package com.melnelor.dcc.security.authentication.api;

import java.util.Date;

public interface UserAgent {

    public Integer getId() ;

    public void setId(Integer id) ;

    public String getGuid() ;

    public void setGuid(String guid) ;

    public String getClientGuid() ;

    public void setClientGuid(String clientGuid) ;

    public String getAgentGuid() ;

    public void setAgentGuid(String agentGuid) ;

    public Date getBeginTime() ;

    public void setBeginTime(Date beginTime) ;

    public Date getEndTime() ;

    public void setEndTime(Date endTime) ;
}
