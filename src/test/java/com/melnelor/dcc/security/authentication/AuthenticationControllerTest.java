/*
 * Drives the user-agent endpoints over MockMvc against a fresh data set. storeUsers builds six
 * users and one delegation, call and addAgents send requests and demand a success flag, and
 * refusal catches the BusinessException a handler throws. The tests then check listing, paging and
 * searching of candidates, adding and deleting agents through JSON bodies, and the stored row
 * count.
 */
package com.melnelor.dcc.security.authentication;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.dcc.security.TestUsers;
import com.melnelor.dcc.security.account.impl.jpa.UserRepo;
import com.melnelor.dcc.security.authentication.impl.jpa.UserAgentRepo;

import org.hamcrest.Matchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class AuthenticationControllerTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    UserRepo userRepo;

    @Autowired
    UserAgentRepo userAgentRepo;

    @Before
    public void storeUsers() throws Exception {
        // Delegations are deleted before users so that no stored delegation is left pointing at a
        // deleted user.
        userAgentRepo.deleteAll();
        userRepo.deleteAll();
        // Five users share realm r1 and eve sits in r2; alice then names bob her agent, which
        // gives one delegation row.
        for (String loginName : new String[]{"alice", "bob", "carol", "dan", "frank"}) {
            TestUsers.save(userRepo, loginName, "r1");
        }
        TestUsers.save(userRepo, "eve", "r2");
        addAgents("alice", "[\"bob-guid\"]");
    }

    ResultActions call(MockHttpServletRequestBuilder request) throws Exception {
        // Every request sent through here must answer with success true, so a response without it
        // fails at this point.
        return mockMvc.perform(request).andExpect(jsonPath("$.success").value(true));
    }

    ResultActions addAgents(String loginName, String body) throws Exception {
        return call(post("/u/addAgent").param("currentUserLoginName", loginName)
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * MockMvc rethrows a handler's exception wrapped in NestedServletException. This unwraps it,
     * insists it is a BusinessException and returns its message, and it fails with AssertionError
     * when the request goes through.
     */
    String refusal(MockHttpServletRequestBuilder request) throws Exception {
        try {
            mockMvc.perform(request);
        } catch (NestedServletException e) {
            assertEquals(BusinessException.class, e.getCause().getClass());
            return e.getCause().getMessage();
        }
        throw new AssertionError("not refused");
    }

    @Test
    public void listClientsGivesWhoNamedTheCallerAgent() throws Exception {
        // bob is the agent only of alice, so alice is the single client listed.
        call(get("/u/listClients").param("currentUserLoginName", "bob"))
                .andExpect(jsonPath("$.data[*].loginName").value(Matchers.contains("alice")));
    }

    @Test
    public void listAgentsGivesTheCallersAgentsAndNoneWhileActingForSomeone() throws Exception {
        call(get("/u/listAgents").param("currentUserLoginName", "alice"))
                .andExpect(jsonPath("$.data[*].guid").value(Matchers.contains("bob-guid")));
        // With originalUserLoginName set, alice is the identity bob is acting as, and the list
        // comes back empty.
        call(get("/u/listAgents").param("currentUserLoginName", "alice").param("originalUserLoginName", "bob"))
                .andExpect(jsonPath("$.data").isEmpty());
    }

    @Test
    public void prepareAgentsPagesTheRealmLessCallerAndAgents() throws Exception {
        // The candidates exclude alice herself, bob who is already her agent, and eve, the one
        // user in realm r2, which leaves carol, dan and frank.
        call(get("/u/prepareAgents").param("currentUserLoginName", "alice").param("pageIndex", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.data.content[*].loginName").value(Matchers.containsInAnyOrder("carol", "dan", "frank")));
        // pageIndex counts from 1 while the returned number counts from 0, so page 2 of size 2
        // over three candidates reports number 1 and holds one user.
        call(get("/u/prepareAgents").param("currentUserLoginName", "alice").param("pageIndex", "2").param("pageSize", "2"))
                .andExpect(jsonPath("$.data.number").value(1))
                .andExpect(jsonPath("$.data.totalElements").value(3))
                .andExpect(jsonPath("$.data.content.length()").value(1));
        // CAR matches carol, whose stored user name is CAROL.
        call(get("/u/prepareAgents").param("currentUserLoginName", "alice").param("pageIndex", "1").param("pageSize", "10")
                .param("searchContent", "CAR"))
                .andExpect(jsonPath("$.data.content[*].loginName").value(Matchers.contains("carol")));
    }

    @Test
    public void addAgentStoresEachAgentAndRefusesRepeatsAndProxies() throws Exception {
        // Two new agents join bob, so three rows exist; the empty list then adds none.
        addAgents("alice", "[\"carol-guid\", \"dan-guid\"]")
                .andExpect(jsonPath("$.data[*].agentGuid").value(Matchers.contains("carol-guid", "dan-guid")));
        addAgents("alice", "[]").andExpect(jsonPath("$.data").isEmpty());
        assertEquals(3, userAgentRepo.count());

        // frank is new but bob repeats, and the count stays 3, so nothing from the refused list is
        // stored.
        assertThat(refusal(post("/u/addAgent").param("currentUserLoginName", "alice")
                .contentType(MediaType.APPLICATION_JSON).content("[\"frank-guid\", \"bob-guid\"]")), containsString("已经是您的代理人"));
        // bob, while acting as alice, may not add agents.
        assertThat(refusal(post("/u/addAgent").param("currentUserLoginName", "bob").param("originalUserLoginName", "alice")
                .contentType(MediaType.APPLICATION_JSON).content("[\"frank-guid\"]")), containsString("你正在代理[alice]登录"));
        assertEquals(3, userAgentRepo.count());
    }

    @Test
    public void deleteAgentsRemovesThem() throws Exception {
        // Removing alice's one agent leaves no delegation.
        call(post("/u/deleteAgents").param("currentUserLoginName", "alice")
                .contentType(MediaType.APPLICATION_JSON).content("[\"bob-guid\"]"));
        assertEquals(0, userAgentRepo.count());
    }
}
