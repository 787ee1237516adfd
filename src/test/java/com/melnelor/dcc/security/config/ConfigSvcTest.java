/*
 * Tests the configuration service on a small definition tree rebuilt before each test. definition
 * and option write rows directly, instance and setValue turn a definition into a DTO with the
 * chosen value or options and store it through the service, and assertRefused expects a
 * BusinessException text. The tests cover full marks, storing values by type, option text on read,
 * guarded deletes, prepared defaults, password complexity and history rules, and typed look-ups
 * over stored values and defaults.
 */
package com.melnelor.dcc.security.config;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.base.common.helper.EncryptHelper;
import com.melnelor.dcc.security.config.api.ConfigDefinition;
import com.melnelor.dcc.security.config.api.ConfigInstanceDTO;
import com.melnelor.dcc.security.config.api.ConfigSvc;
import com.melnelor.dcc.security.config.api.ConfigValue;
import com.melnelor.dcc.security.config.api.ConfigValueDTO;
import com.melnelor.dcc.security.config.api.PwdHistory;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionOptionEntity;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionOptionRepo;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionRepo;
import com.melnelor.dcc.security.config.impl.jpa.ConfigValueRepo;
import com.melnelor.dcc.security.config.impl.jpa.PwdHistoryEntity;
import com.melnelor.dcc.security.config.impl.jpa.PwdHistoryRepo;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class ConfigSvcTest {

    @Autowired
    ConfigSvc configSvc;

    @Autowired
    ConfigDefinitionRepo configDefinitionRepo;

    @Autowired
    ConfigDefinitionOptionRepo configDefinitionOptionRepo;

    @Autowired
    ConfigValueRepo configValueRepo;

    @Autowired
    PwdHistoryRepo pwdHistoryRepo;

    /**
     * dasc > pwdPlainText > rule, noRepeatTimes and regularReplacement (input types), and
     * dasc > theme (single select) and dasc > modules (multi select), each with two options.
     */
    @Before
    public void storeDefinitions() {
        // Values and options are cleared before the definitions they refer to, and the password
        // history as well, so each test starts with nothing stored.
        configValueRepo.deleteAll();
        configDefinitionOptionRepo.deleteAll();
        configDefinitionRepo.deleteAll();
        pwdHistoryRepo.deleteAll();
        // Defaults: rule is true, theme is the light option and modules is both options; the other
        // definitions have none.
        definition("dasc", null, ConfigDefinition.TYPE_INPUT, null);
        definition("pwdPlainText", "dasc", ConfigDefinition.TYPE_INPUT, null);
        definition("rule", "pwdPlainText", ConfigDefinition.TYPE_INPUT, "true");
        definition("noRepeatTimes", "pwdPlainText", ConfigDefinition.TYPE_INPUT, null);
        definition("regularReplacement", "pwdPlainText", ConfigDefinition.TYPE_INPUT, null);
        definition("theme", "dasc", ConfigDefinition.TYPE_SINGLE_SELECT, "o-light");
        definition("modules", "dasc", ConfigDefinition.TYPE_MULTI_SELECT, "o-audit,o-report");
        // Option guids are o- plus the value; theme lists dark (sortNo 1) before light (sortNo 2).
        option("light", "theme", 2);
        option("dark", "theme", 1);
        option("audit", "modules", 1);
        option("report", "modules", 2);
    }

    /**
     * The guid equals the mark, so a parent mark given here doubles as the parentGuid.
     */
    void definition(String mark, String parentMark, int type, String defaultValue) {
        ConfigDefinitionEntity definition = new ConfigDefinitionEntity();
        definition.setGuid(mark);
        definition.setMark(mark);
        definition.setParentGuid(parentMark);
        definition.setType(type);
        definition.setDefaultValue(defaultValue);
        configDefinitionRepo.save(definition);
    }

    void option(String value, String definitionGuid, int sortNo) {
        ConfigDefinitionOptionEntity option = new ConfigDefinitionOptionEntity();
        option.setGuid("o-" + value);
        option.setDefinitionGuid(definitionGuid);
        option.setValue(value);
        option.setSortNo(sortNo);
        configDefinitionOptionRepo.save(option);
    }

    /**
     * Starts from the stored definition's properties, then sets the value for input types,
     * optionGuid for a single select, or comma-joined optionGuids for a multi select.
     */
    ConfigInstanceDTO instance(String guid, String value, String optionGuid, String optionGuids) {
        ConfigInstanceDTO dto = BeanHelper.copyProperties(configDefinitionRepo.findOneByGuid(guid), ConfigInstanceDTO.class);
        dto.setValue(value);
        dto.setOptionGuid(optionGuid);
        dto.setOptionGuids(optionGuids);
        return dto;
    }

    void setValue(String guid, String value) {
        configSvc.setConfigInstance(instance(guid, value, null, null));
    }

    void assertRefused(Runnable call, String message) {
        try {
            call.run();
            fail("not refused");
        } catch (BusinessException e) {
            assertThat(e.getMessage(), containsString(message));
        }
    }

    @Test
    public void definitionsCarryTheirFullMarks() {
        // Full marks join the marks from the root down with dots, and a bare mark finds the
        // definition together with its full mark.
        assertTrue(BeanHelper.copyPropertyToList(configSvc.getDefinitions(), String.class, "fullMark")
                .containsAll(Arrays.asList("dasc", "dasc.pwdPlainText", "dasc.pwdPlainText.rule", "dasc.modules")));
        assertEquals("dasc.pwdPlainText.rule", configSvc.getByConfigDefinitionMark("rule").getFullMark());
    }

    @Test
    public void setConfigInstanceReplacesTheStoredValuesByType() {
        // A second value replaces the first rather than adding a row.
        setValue("regularReplacement", "60");
        setValue("regularReplacement", "90");
        assertEquals("90", configSvc.getConfigInstance("regularReplacement").getValue());

        // A single select keeps the chosen option guid, and its stored row holds the option's
        // text, dark.
        configSvc.setConfigInstance(instance("theme", null, "o-dark", null));
        assertEquals("o-dark", configSvc.getConfigInstance("theme").getOptionGuid());
        assertEquals("dark", ((ConfigValue) configValueRepo.findByDefinitionGuid("theme").get(0)).getValue());

        // A multi select stores one row per option and reads them back joined in the order given.
        configSvc.setConfigInstance(instance("modules", null, null, "o-audit,o-report"));
        assertEquals(2, configValueRepo.findByDefinitionGuid("modules").size());
        assertEquals("o-audit,o-report", configSvc.getConfigInstance("modules").getOptionGuids());

        // noRepeatTimes has no stored value, so reading its instance is refused.
        assertRefused(() -> configSvc.getConfigInstance("noRepeatTimes"), "配置项未启用");
    }

    @Test
    public void instanceValuesOfSelectTypesShowTheOptionsCurrentText() {
        configSvc.setConfigInstance(instance("theme", null, "o-dark", null));
        // dark is renamed night after being stored; the values read back show night, so they
        // follow the option's current text while keeping its guid.
        ConfigDefinitionOptionEntity dark = configDefinitionOptionRepo.findOneByGuid("o-dark");
        dark.setValue("night");
        configDefinitionOptionRepo.save(dark);
        List<ConfigValueDTO> values = configSvc.getConfigInstanceValues("theme");
        assertEquals("night", values.get(0).getValue());
        assertEquals("o-dark", values.get(0).getOptionGuid());
    }

    @Test
    public void deleteConfigInstanceIsRefusedWhileADefinitionBelowHasValues() {
        setValue("dasc", "on");
        setValue("rule", "false");
        // rule sits two levels below dasc, with pwdPlainText unset between them, and it still
        // blocks the delete, so the check looks past direct children.
        assertRefused(() -> configSvc.deleteConfigInstance("dasc"), "子配置项已启用");
        // Deleting the child first lets the parent go, which leaves no values.
        configSvc.deleteConfigInstance("rule");
        configSvc.deleteConfigInstance("dasc");
        assertEquals(0, configValueRepo.count());
    }

    @Test
    public void prepareGivesTheDefaultsByTypeAndTheOptions() {
        // prepare returns JSON text whose defaults key follows the type: optionGuids for a multi
        // select, optionGuid for a single select and value for input; the options follow sortNo.
        assertEquals("o-audit,o-report", JSON.parseObject(configSvc.prepare("modules")).getJSONObject("defaults").getString("optionGuids"));
        JSONObject prepared = JSON.parseObject(configSvc.prepare("theme"));
        assertEquals("o-light", prepared.getJSONObject("defaults").getString("optionGuid"));
        assertEquals(Arrays.asList("dark", "light"), BeanHelper.copyPropertyToList(
                prepared.getJSONArray("options").toJavaList(ConfigDefinitionOptionEntity.class), String.class, "value"));
        assertEquals("true", JSON.parseObject(configSvc.prepare("rule")).getJSONObject("defaults").getString("value"));
    }

    @Test
    public void passwordComplexityNeedsEightCharactersOfThreeClassesWhileTheRuleIsOn() {
        // Seven characters fail on length even though all four kinds of character appear.
        assertRefused(() -> configSvc.checkPasswordComplexity("aB1$xyz"), "长度不足8位");
        // Eight letters of only two kinds fail the three-kinds rule.
        assertRefused(() -> configSvc.checkPasswordComplexity("abcdEFGH"), "三种以上组合");
        configSvc.checkPasswordComplexity("abcdEFG1");
        // Lowercase letters, a space and digits pass, so the space counts as a further kind.
        configSvc.checkPasswordComplexity("abcd 123");
        setValue("rule", "false");
        // With rule set to false, both the length and kind checks are skipped, and even abc
        // passes.
        configSvc.checkPasswordComplexity("abc");
    }

    @Test
    public void pwdStrategyRefusesTheLastPasswordsOfThatTypeUnlessAdmin() {
        long now = System.currentTimeMillis();
        // Six login passwords set one second apart, with Passw0rd6 the newest, plus one sign
        // password.
        for (int i = 1; i <= 6; i++) {
            history("user", "Passw0rd" + i, PwdHistory.PWD_TYPE_LOGIN, new Date(now + i * 1000));
        }
        history("user", "Sign0rd1", PwdHistory.PWD_TYPE_SIGN, new Date(now));
        // Without a stored noRepeatTimes the window is five entries: Passw0rd2 falls inside it,
        // while Passw0rd1, the sixth newest, is outside and passes.
        assertRefused(() -> configSvc.checkPwdStrategy("Passw0rd2", "user", PwdHistory.PWD_TYPE_LOGIN, false), "密码不能与前5次重复");
        configSvc.checkPwdStrategy("Passw0rd1", "user", PwdHistory.PWD_TYPE_LOGIN, false);
        // The admin flag lets the newest password through again.
        configSvc.checkPwdStrategy("Passw0rd6", "user", PwdHistory.PWD_TYPE_LOGIN, true);
        // History of the sign type, and history of another user, does not count against this
        // user's login password.
        configSvc.checkPwdStrategy("Sign0rd1", "user", PwdHistory.PWD_TYPE_LOGIN, false);
        configSvc.checkPwdStrategy("Passw0rd6", "other", PwdHistory.PWD_TYPE_LOGIN, false);
        // The admin flag still leaves the complexity check in force.
        assertRefused(() -> configSvc.checkPwdStrategy("short", "user", PwdHistory.PWD_TYPE_LOGIN, true), "长度不足8位");

        // noRepeatTimes 1 narrows the window to the newest entry: Passw0rd5 passes, Passw0rd6 is
        // refused and the message names 1.
        setValue("noRepeatTimes", "1");
        configSvc.checkPwdStrategy("Passw0rd5", "user", PwdHistory.PWD_TYPE_LOGIN, false);
        assertRefused(() -> configSvc.checkPwdStrategy("Passw0rd6", "user", PwdHistory.PWD_TYPE_LOGIN, false), "前1次");
    }

    /**
     * Stores the password through EncryptHelper.encrypt with the given type and change time; the
     * change time sets the newest-first order.
     */
    void history(String userGuid, String pwd, int type, Date changeTime) {
        PwdHistoryEntity history = new PwdHistoryEntity();
        history.setUserGuid(userGuid);
        history.setPwd(EncryptHelper.encrypt(pwd));
        history.setType(type);
        history.setChangeTime(changeTime);
        pwdHistoryRepo.save(history);
    }

    @Test
    public void storedValuesWinOverPropertyDefaults() {
        // With nothing stored, the expiry period reads 30 and tri-right separation reads enabled;
        // a full mark with no value gives null from the string look-up and an empty list from
        // getValueByMark.
        assertEquals(30, configSvc.getPasswordExpiredPeriod());
        assertTrue(configSvc.detectTriRigthSeparationEnabled());
        assertNull(configSvc.getStringValueByFullMark("dasc.pwdPlainText.regularReplacement"));
        assertTrue(configSvc.getValueByMark("dasc.pwdPlainText.regularReplacement").isEmpty());

        setValue("regularReplacement", "90");
        // The separation definition is not in the base tree, so it is added here with its mark
        // exactly as written, space included.
        definition("enable_ tri-right_separation", "dasc", ConfigDefinition.TYPE_INPUT, null);
        setValue("enable_ tri-right_separation", "false");
        // The stored 90 now wins over 30, and the stored false turns separation off.
        assertEquals(90, configSvc.getPasswordExpiredPeriod());
        assertEquals(Integer.valueOf(90), configSvc.getIntegerValueByFullMark("dasc.pwdPlainText.regularReplacement"));
        assertFalse(configSvc.detectTriRigthSeparationEnabled());
        assertEquals(Boolean.FALSE, configSvc.getBooleanValueByFullMark("dasc.enable_ tri-right_separation"));
        assertEquals("90", configSvc.getValueByMark("dasc.pwdPlainText.regularReplacement").get(0).getValue());

        // TRUE in capitals reads as null from the boolean look-up, not as Boolean.TRUE.
        setValue("regularReplacement", "TRUE");
        assertNull(configSvc.getBooleanValueByFullMark("dasc.pwdPlainText.regularReplacement"));
    }
}
