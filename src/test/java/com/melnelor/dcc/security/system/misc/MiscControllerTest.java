/*
 * Runs the whole application with MockMvc and real repositories, and checks two maintenance
 * endpoints by the rows they leave and the JSON they return. Before each test, clear() empties the
 * four repositories the tests write to. The first test seeds an organisation tree with a dangling
 * parent and a separate two-level function tree, calls /TreeCode, then reads the recomputed codes
 * back. The second test calls /DataInspection on sound data, then adds one of each fault and
 * checks that each is listed exactly once.
 */
package com.melnelor.dcc.security.system.misc;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.melnelor.dcc.security.TestUsers;
import com.melnelor.dcc.security.account.impl.jpa.OrgEntity;
import com.melnelor.dcc.security.account.impl.jpa.OrgRepo;
import com.melnelor.dcc.security.account.impl.jpa.UserEntity;
import com.melnelor.dcc.security.account.impl.jpa.UserRepo;
import com.melnelor.dcc.security.authentication.impl.jpa.UserAgentEntity;
import com.melnelor.dcc.security.authentication.impl.jpa.UserAgentRepo;
import com.melnelor.dcc.security.authorization.impl.jpa.FunctionEntity;
import com.melnelor.dcc.security.authorization.impl.jpa.FunctionRepo;

import org.hamcrest.Matchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class MiscControllerTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    OrgRepo orgRepo;

    @Autowired
    FunctionRepo functionRepo;

    @Autowired
    UserRepo userRepo;

    @Autowired
    UserAgentRepo userAgentRepo;

    /**
     * Runs before each test, so every test starts from empty tables; rows left by an earlier test
     * would shift the codes and fault counts asserted here.
     */
    @Before
    public void clear() {
        orgRepo.deleteAll();
        functionRepo.deleteAll();
        userAgentRepo.deleteAll();
        userRepo.deleteAll();
    }

    /**
     * Saves the row with tree code "stale", so every asserted code must have been written by
     * /TreeCode rather than kept from here.
     */
    void org(String guid, String parentGuid) {
        OrgEntity org = new OrgEntity();
        org.setGuid(guid);
        org.setParentGuid(parentGuid);
        org.setTreeCode("stale");
        orgRepo.save(org);
    }

    /**
     * Saves a delegation by raw guids without checking that either user exists, which lets a test
     * store dangling or repeated pairs.
     */
    void delegation(String clientGuid, String agentGuid) {
        UserAgentEntity entity = new UserAgentEntity();
        entity.setClientGuid(clientGuid);
        entity.setAgentGuid(agentGuid);
        userAgentRepo.save(entity);
    }

    @Test
    public void treeCodeRecodesEveryOrganisationAndFunction() throws Exception {
        // "orphan" names the parent "gone", which is never saved, so it is coded as a second root:
        // head 001, orphan 002, branch and second under head 001001 and 001002, desk under branch
        // 001001001.
        org("head", null);
        org("branch", "head");
        org("desk", "branch");
        org("orphan", "gone");
        org("second", "head");
        // Functions are numbered apart from organisations: menu is a root and takes 001 again, so
        // item becomes 001001.
        FunctionEntity menu = new FunctionEntity();
        menu.setGuid("menu");
        FunctionEntity item = new FunctionEntity();
        item.setGuid("item");
        item.setParentGuid("menu");
        functionRepo.save(menu);
        functionRepo.save(item);

        // The test only needs success true; the codes are then checked in the repositories.
        mockMvc.perform(get("/TreeCode")).andExpect(jsonPath("$.success").value(true));

        assertEquals("001", orgRepo.findOneByGuid("head").getTreeCode());
        assertEquals("001001", orgRepo.findOneByGuid("branch").getTreeCode());
        assertEquals("001001001", orgRepo.findOneByGuid("desk").getTreeCode());
        assertEquals("002", orgRepo.findOneByGuid("orphan").getTreeCode());
        assertEquals("001002", orgRepo.findOneByGuid("second").getTreeCode());
        assertEquals("001001", functionRepo.findOneByGuid("item").getTreeCode());
    }

    @Test
    public void dataInspectionReportsEachFaultOnceAndNothingOnSoundData() throws Exception {
        // The delegation below names these users by the guids alice-guid and bob-guid, so all of
        // this data is sound and the report must be empty.
        TestUsers.save(userRepo, "alice", "r1");
        TestUsers.save(userRepo, "bob", "r1");
        delegation("alice-guid", "bob-guid");
        mockMvc.perform(get("/DataInspection")).andExpect(jsonPath("$.data").isEmpty());

        // Repeating the alice-to-bob pair makes it a duplicate with count 2, gone-guid has no
        // user, and the unsaved twin gets a random guid but shares login name bob.
        delegation("alice-guid", "bob-guid");
        delegation("alice-guid", "gone-guid");
        UserEntity twin = new UserEntity();
        twin.setLoginName("bob");
        userRepo.save(twin);
        // Matchers.contains needs exactly three messages in this order: the missing agent, the
        // pair saved twice, then the login shared by two users. POST is accepted as well as GET.
        mockMvc.perform(post("/DataInspection")).andExpect(jsonPath("$.data", Matchers.contains(
                Matchers.containsString("代理人[guid=gone-guid]不是已有的用户"),
                Matchers.containsString("委托人[guid=alice-guid]对代理人[guid=bob-guid]的用户代理保存了2次"),
                Matchers.containsString("登录名[bob]由2个用户共用"))));
    }
}
