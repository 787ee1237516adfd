package com.melnelor.dcc.security.system.misc.impl;

import com.melnelor.dcc.security.system.misc.api.MiscSvc;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;

@Service
public class MiscSvcImpl implements MiscSvc {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<String> inspectErrorData() {
        List<String> errors = new ArrayList<>();
        // A delegation whose client or agent is no user makes the user look-ups of UserAgentSvc fail.
        find(errors, "select ua.guid, ua.clientGuid, ua.agentGuid from UserAgentEntity ua"
                        + " where not exists (select u from UserEntity u where u.guid = ua.clientGuid)"
                        + " or not exists (select u from UserEntity u where u.guid = ua.agentGuid)",
                "用户代理[guid={0}]的委托人[guid={1}]或代理人[guid={2}]不是已有的用户");
        // getByClientGuidAndAgentGuid expects at most one row for a pair.
        find(errors, "select ua.clientGuid, ua.agentGuid, count(ua) from UserAgentEntity ua"
                        + " group by ua.clientGuid, ua.agentGuid having count(ua) > 1",
                "委托人[guid={0}]对代理人[guid={1}]的用户代理保存了{2}次");
        // The login-name look-ups expect at most one user for a login name.
        find(errors, "select u.loginName, count(u) from UserEntity u group by u.loginName having count(u) > 1",
                "登录名[{0}]由{1}个用户共用");
        return errors;
    }

    void find(List<String> errors, String query, String pattern) {
        for (Object[] row : entityManager.createQuery(query, Object[].class).getResultList()) {
            errors.add(MessageFormat.format(pattern, row));
        }
    }
}
