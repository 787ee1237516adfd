/*
 * Exercises the delegation service and domain directly on four r1 users, with alice and carol each
 * delegating to bob. A CurrentAction pairs the identity in use with the real logged-in user, so
 * action(alice, bob) means bob acting as alice. setWindow rewrites a delegation's begin and end
 * through the domain before a check. The tests cover switching identities, time windows,
 * current-time look-ups, identity lists, the sign text, add, delete and findAll ordering.
 */
package com.melnelor.dcc.security.authentication;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.dcc.security.TestUsers;
import com.melnelor.dcc.security.account.impl.jpa.UserRepo;
import com.melnelor.dcc.security.auth.api.BaseUserDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;
import com.melnelor.dcc.security.authentication.api.UserAgent;
import com.melnelor.dcc.security.authentication.api.UserAgentDmn;
import com.melnelor.dcc.security.authentication.api.UserAgentSvc;
import com.melnelor.dcc.security.authentication.impl.jpa.UserAgentEntity;
import com.melnelor.dcc.security.authentication.impl.jpa.UserAgentRepo;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class UserAgentSvcTest {

    /**
     * One hour in milliseconds, 3,600,000, used to place window bounds around now.
     */
    static final long HOUR = 3600 * 1000L;

    @Autowired
    UserAgentSvc userAgentSvc;

    @Autowired
    UserAgentDmn userAgentDmn;

    @Autowired
    UserRepo userRepo;

    @Autowired
    UserAgentRepo userAgentRepo;

    /**
     * alice and carol named bob their agent; dan named nobody.
     */
    @Before
    public void storeDelegations() {
        userAgentRepo.deleteAll();
        userRepo.deleteAll();
        for (String loginName : new String[]{"alice", "bob", "carol", "dan"}) {
            TestUsers.save(userRepo, loginName, "r1");
        }
        userAgentSvc.add("alice-guid", "bob-guid");
        userAgentSvc.add("carol-guid", "bob-guid");
    }

    /**
     * The tests pass null as the original login name when a user acts as themselves.
     */
    static CurrentAction action(String currentUserLoginName, String originalUserLoginName) {
        CurrentAction action = new CurrentAction();
        action.setCurrentUserLoginName(currentUserLoginName);
        action.setOriginalUserLoginName(originalUserLoginName);
        return action;
    }

    /**
     * Reads the loginName property of each element in order, so the equality checks below also
     * check ordering.
     */
    static List<String> loginNames(Collection users) {
        return BeanHelper.copyPropertyToList(users, String.class, "loginName");
    }

    /**
     * Passes only when runas throws a BusinessException whose message contains the given text; a
     * switch that succeeds fails the test.
     */
    void assertRunasRefused(CurrentAction action, String guid, String message) {
        try {
            userAgentSvc.runas(action, guid);
            fail("switch to " + guid + " allowed");
        } catch (BusinessException e) {
            assertThat(e.getMessage(), containsString(message));
        }
    }

    void setWindow(String clientGuid, Date beginTime, Date endTime) {
        // The cast reaches the entity's window setters, and modify then stores the changed row.
        UserAgentEntity entity = (UserAgentEntity) userAgentDmn.getByClientGuidAndAgentGuid(clientGuid, "bob-guid");
        entity.setBeginTime(beginTime);
        entity.setEndTime(endTime);
        userAgentDmn.modify(entity);
    }

    @Test
    public void runasAllowsOnlyDelegatedOrOriginalIdentities() {
        // bob switches to a client; then, while acting as alice, he switches back to himself or to
        // carol, another client.
        userAgentSvc.runas(action("bob", null), "alice-guid");
        userAgentSvc.runas(action("alice", "bob"), "bob-guid");
        userAgentSvc.runas(action("alice", "bob"), "carol-guid");
        // Refused: bob to his own identity, bob to dan who named nobody, and alice to bob, since
        // bob never named alice.
        assertRunasRefused(action("bob", null), "bob-guid", "不能切换到自己的身份");
        // The message names the user by user name, DAN, not by login name.
        assertRunasRefused(action("bob", null), "dan-guid", "用户[DAN]没有委托您作为代理人");
        assertRunasRefused(action("alice", null), "bob-guid", "用户[BOB]没有委托您作为代理人");
    }

    @Test
    public void runasHonoursTheDelegationsTimeWindow() {
        long now = System.currentTimeMillis();
        // A window from an hour ago to an hour ahead lets bob switch; a begin an hour ahead with
        // no end, or no begin with an end an hour ago, is refused.
        setWindow("alice-guid", new Date(now - HOUR), new Date(now + HOUR));
        userAgentSvc.runas(action("bob", null), "alice-guid");
        setWindow("alice-guid", new Date(now + HOUR), null);
        assertRunasRefused(action("bob", null), "alice-guid", "尚未开始或已过期");
        setWindow("alice-guid", null, new Date(now - HOUR));
        assertRunasRefused(action("bob", null), "alice-guid", "尚未开始或已过期");
    }

    @Test
    public void currentTimeLookUpsFindTheDelegationsWhoseWindowCoversNow() {
        long now = System.currentTimeMillis();
        setWindow("alice-guid", new Date(now - HOUR), new Date(now + HOUR));
        setWindow("carol-guid", null, new Date(now - HOUR));
        // dan's fresh delegation has no window yet still counts as active, while carol's ended an
        // hour ago, so bob's active clients are alice and dan.
        userAgentSvc.add("dan-guid", "bob-guid");
        Date time = new Date(now);
        List active = userAgentRepo.findByAgentGuidAndCurrentTime("bob-guid", time, null);
        assertEquals(new HashSet<>(Arrays.asList("alice-guid", "dan-guid")),
                new HashSet<>(BeanHelper.copyPropertyToList(active, String.class, "clientGuid")));
        assertEquals(1, userAgentRepo.findByClientGuidAndCurrentTime("alice-guid", time, null).size());
        assertTrue(userAgentRepo.findByClientGuidAndCurrentTime("carol-guid", time, null).isEmpty());
    }

    @Test
    public void getIdentitiesPutsTheOriginalUserFirstAndLeavesOutTheOneInUse() {
        // Acting as himself, bob gets his clients. Acting as alice, he gets himself first,
        // labelled 我自己, then carol, with alice left out as the identity in use.
        assertEquals(Arrays.asList("alice", "carol"), loginNames(userAgentSvc.getIdentities(action("bob", null))));

        List<BaseUserDTO> identities = userAgentSvc.getIdentities(action("alice", "bob"));
        assertEquals(Arrays.asList("bob", "carol"), loginNames(identities));
        assertEquals("我自己", identities.get(0).getName());
    }

    @Test
    public void getSignNamesBothUsersWhileActingForSomeone() {
        // An empty original name is treated like acting alone; otherwise the sign reads the
        // current user name, then 代, then the original user's name.
        assertEquals("BOB", userAgentSvc.getSign(action("bob", "")));
        assertEquals("ALICE 代 BOB", userAgentSvc.getSign(action("alice", "bob")));
    }

    @Test
    public void existsAgentByLoginnameOnlyForAStoredDelegation() {
        // The arguments are client then agent: alice named bob, not the other way round, and an
        // unknown client gives false.
        assertTrue(userAgentSvc.existsAgentByLoginname("alice", "bob"));
        assertFalse(userAgentSvc.existsAgentByLoginname("bob", "alice"));
        assertFalse(userAgentSvc.existsAgentByLoginname("nobody", "bob"));
    }

    @Test
    public void lookUpsAddAndDeleteWorkOnStoredDelegations() {
        assertEquals(Arrays.asList("bob"), loginNames(userAgentSvc.findAgentsOfClientByGuid("alice-guid")));
        assertEquals(Arrays.asList("bob"), loginNames(userAgentSvc.findAgentsOfClientByLoginname("carol")));
        // Clients come back in the order alice, carol.
        assertEquals(Arrays.asList("alice", "carol"), loginNames(userAgentSvc.findClientsOfAgentByGuid("bob-guid")));
        assertEquals(Arrays.asList("alice", "carol"), loginNames(userAgentSvc.findClientsOfAgentByLoginname("bob")));

        userAgentSvc.add("alice-guid", "dan-guid");
        // A second identical delegation is refused.
        try {
            userAgentSvc.add("alice-guid", "dan-guid");
            fail("second delegation to dan stored");
        } catch (BusinessException e) {
            assertThat(e.getMessage(), containsString("已经是您的代理人"));
        }
        // delete takes a list of agent guids and removes each of alice's delegations to them,
        // leaving carol's.
        userAgentSvc.delete("alice-guid", Arrays.asList("bob-guid", "dan-guid"));
        assertTrue(userAgentSvc.findAgentsOfClientByGuid("alice-guid").isEmpty());
        assertEquals(Arrays.asList("carol"), loginNames(userAgentSvc.findClientsOfAgentByGuid("bob-guid")));
    }

    @Test
    public void findAllSortsByBeginTime() {
        long now = System.currentTimeMillis();
        setWindow("alice-guid", new Date(now), null);
        setWindow("carol-guid", new Date(now - HOUR), null);
        // Rows come back by ascending begin time, so carol, an hour earlier, comes first, and the
        // stored time keeps its milliseconds.
        List<UserAgent> all = userAgentDmn.findAll();
        assertEquals(Arrays.asList("carol-guid", "alice-guid"), BeanHelper.copyPropertyToList(all, String.class, "clientGuid"));
        assertEquals(now - HOUR, all.get(0).getBeginTime().getTime());
    }
}
