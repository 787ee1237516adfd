/*
 * Stores and reads configuration values for a tree of definitions and answers password and
 * access-control questions from them. Each write deletes every value row of a definition, then
 * adds one row per input text or chosen option. Reads either go by definition guid or scan all
 * definitions for one whose generated full mark equals the given string. Each setting getter looks
 * for a stored value under a fixed full mark and falls back to an injected property field when
 * none is stored. checkPwdStrategy runs the complexity check, then, for non-admin callers,
 * compares the new password with recent history.
 */
package com.melnelor.dcc.security.config.impl;

import com.alibaba.fastjson.JSON;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.base.common.helper.EncryptHelper;
import com.melnelor.bdf.util.base.CollectionUtil;
import com.melnelor.bdf.util.base.StringUtil;
import com.melnelor.dcc.security.config.api.ConfigDefinition;
import com.melnelor.dcc.security.config.api.ConfigDefinitionDTO;
import com.melnelor.dcc.security.config.api.ConfigDefinitionDmn;
import com.melnelor.dcc.security.config.api.ConfigDefinitionOption;
import com.melnelor.dcc.security.config.api.ConfigDefinitionOptionDmn;
import com.melnelor.dcc.security.config.api.ConfigInstanceDTO;
import com.melnelor.dcc.security.config.api.ConfigSvc;
import com.melnelor.dcc.security.config.api.ConfigValue;
import com.melnelor.dcc.security.config.api.ConfigValueDTO;
import com.melnelor.dcc.security.config.api.ConfigValueDmn;
import com.melnelor.dcc.security.config.api.PwdHistory;
import com.melnelor.dcc.security.config.api.PwdHistoryDmn;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionOptionEntity;
import com.melnelor.dcc.security.config.impl.jpa.ConfigValueEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.transaction.Transactional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * The class-level Transactional annotation wraps each public call, so the delete and inserts in
 * setConfigInstance share one transaction. The property defaults are 30 days, true, true and 5;
 * injection overwrites the inline false initializers.
 */
@Service
@Transactional
public class ConfigSvcImpl implements ConfigSvc {

    /**
     * 密码过期时间：30天
     */
    @Value( "${dasc.password.expiredPeriod:30}" )
    Integer passwordExpiredPeriod;//单位：天

    /**
     * 数据权限+功能权限+审计权限的三权分立开关
     *
     */
    @Value( "${dasc.accessControll.seperation:true}")
    Boolean accessControllSeperation = false;

    /**
     * 密码复杂度检查开关
     * 密码长度必须不少于8位。
     * 密码必须是大写字母、小写字母、数字、特殊字符任意三种以上的混合。
     */
    @Value( "${dasc.password.complexityCheck:true}")
    Boolean checkPasswordComplexity = false;


    /**
     * Fallback for getPasswordNotRepeatTime when no value is stored; a count of 0 or less turns
     * the history check off.
     */
    @Value( "${dasc.password.notRepeatedTimes:5}")
    Integer passwordNotRepeatTime;

    @Autowired
    ConfigDefinitionDmn configDefinitionDmn;

    @Autowired
    ConfigDefinitionOptionDmn configDefinitionOptionDmn;

    @Autowired
    ConfigValueDmn configValueDmn;

    /**
     * Each class needs only one matching character anywhere in the password. \\W matches any
     * non-word character, so an underscore falls in none of the four classes.
     */
    private static final String CONFIG_PASSWORD_COMPLEXITY_PATTERN_LOWER_LETTER = "[a-z]";
    private static final String CONFIG_PASSWORD_COMPLEXITY_PATTERN_UPPER_LETTER = "[A-Z]";
    private static final String CONFIG_PASSWORD_COMPLEXITY_PATTERN_NUMBER = "[0-9]";
    private static final String CONFIG_PASSWORD_COMPLEXITY_PATTERN_METACHARACTER = "[\\W]";
    static final int CONFIG_PASSWORD_COMPLEXITY_LENGTH = 8;

    /**
     * Returns ConfigDefinitionDTO copies with full marks filled in. getValueByMark casts the
     * elements back to that type, so this method must keep producing DTOs.
     */
    @Override
    public List<ConfigDefinition> getDefinitions() {
        List<ConfigDefinition> config = configDefinitionDmn.findAll();
        List<ConfigDefinition> configDto = new ArrayList<>();
        for (ConfigDefinition con : config) {
            ConfigDefinitionDTO conDto = BeanHelper.copyProperties(con,ConfigDefinitionDTO.class);
            conDto.setFullMark(configDefinitionDmn.geneFullMark(con));
            configDto.add(conDto);
        }
        return configDto;
    }

    /**
     * Looks up by short mark, unlike the full-mark getters below, then adds the generated full
     * mark to the copy.
     */
    @Override
    public ConfigDefinitionDTO getByConfigDefinitionMark(String mark) {
        ConfigDefinition config = configDefinitionDmn.getByMark(mark);
        ConfigDefinitionDTO configDto = BeanHelper.copyProperties(config,ConfigDefinitionDTO.class);
        configDto.setFullMark(configDefinitionDmn.geneFullMark(config));
        return configDto;
    }

    /**
     * Builds and saves one row. Input types store the text as given; select types treat the
     * argument as an option guid and store it plus a copy of that option's value; other types get
     * only the definition guid. The Integer type is unboxed by ==, so a null type throws
     * NullPointerException.
     */
    void addConfigValue(ConfigDefinition cdf, String valueOrGuid) {
        ConfigValueEntity configValue = new ConfigValueEntity();
        configValue.setDefinitionGuid(cdf.getGuid());
        if (cdf.getType() == ConfigDefinition.TYPE_INPUT) {
            configValue.setValue(valueOrGuid);
        } else if (cdf.getType() == ConfigDefinition.TYPE_SINGLE_SELECT || cdf.getType() == ConfigDefinition.TYPE_MULTI_SELECT) {
            ConfigDefinitionOptionEntity option = configDefinitionOptionDmn.loadByGuid(valueOrGuid);
            configValue.setOptionGuid(valueOrGuid);
            configValue.setValue(option.getValue());
        }
        configValueDmn.save(configValue);
    }

    /**
     * Deletes all rows of the definition before adding new ones, so only this call's values
     * remain. Example: optionGuids "a,b" for a multi-select saves two rows. A null type fails in
     * the switch.
     */
    @Override
    public void setConfigInstance(ConfigInstanceDTO dto) {
        configValueDmn.deleteByDefinitionGuids(Arrays.asList(dto.getGuid()));
        switch (dto.getType()) {
        case ConfigDefinition.TYPE_INPUT:
            addConfigValue(dto, dto.getValue());
            break;
        case ConfigDefinition.TYPE_SINGLE_SELECT:
            addConfigValue(dto, dto.getOptionGuid());
            break;
        case ConfigDefinition.TYPE_MULTI_SELECT:
            // No trimming is done: "a, b" passes " b" as a guid, and an empty string yields one
            // empty guid.
            String[] optionGuids = dto.getOptionGuids().split(",");
            for (String guid : optionGuids) {
                addConfigValue(dto, guid);
            }
            break;
        }
    }

    /**
     * Throws BusinessException when any definition returned by getChildrenRecursive has stored
     * values; otherwise removes only this definition's rows.
     */
    @Override
    public void deleteConfigInstance(String definitionGuid) {
        List<ConfigDefinition> configs = configDefinitionDmn.getChildrenRecursive(definitionGuid);
        int valueCount = configValueDmn.countByDefinitionGuidIn(BeanHelper.copyPropertyToList(configs, String.class, "guid"));
        if (valueCount > 0) {
            throw new BusinessException("此配置项的子配置项已启用，不能禁用，请先禁用子配置项");
        }
        configValueDmn.deleteByDefinitionGuids(Arrays.asList(definitionGuid));
    }

    /**
     * Throws when no row exists, which the message treats as the definition not being enabled.
     * Input and single-select read only the first row.
     */
    @Override
    public ConfigInstanceDTO getConfigInstance(String definitionGuid) {
        ConfigDefinition cd = configDefinitionDmn.loadByGuid(definitionGuid);
        ConfigInstanceDTO instance = BeanHelper.copyProperties(cd, ConfigInstanceDTO.class);
        List<ConfigValue> cvs = configValueDmn.getByDefinitionGuid(definitionGuid);
        if (CollectionUtil.isEmpty(cvs)) {
            throw new BusinessException("guid=[{0}]配置项未启用或对应的配置实例数据不存在", definitionGuid);
        }
        switch (cd.getType()) {
        case ConfigDefinition.TYPE_INPUT:
            instance.setValue(cvs.get(0).getValue());
            break;
        case ConfigDefinition.TYPE_SINGLE_SELECT:
            instance.setOptionGuid(cvs.get(0).getOptionGuid());
            break;
        case ConfigDefinition.TYPE_MULTI_SELECT:
            // Joins every row's optionGuid with commas, the same form setConfigInstance splits.
            instance.setOptionGuids(StringUtil.join(BeanHelper.copyPropertyToList(cvs, String.class, "optionGuid").toArray(), ","));
            break;
        }
        return instance;
    }

    /**
     * For select types, each DTO's value is reloaded from its option, so it shows the option's
     * current text rather than the copy saved in the row. No rows gives an empty list.
     */
    @Override
    public List<ConfigValueDTO> getConfigInstanceValues(String definitionGuid) {
        ConfigDefinition cd = configDefinitionDmn.loadByGuid(definitionGuid);
        List<ConfigValueDTO> cvs = BeanHelper.copyProperties(configValueDmn.getByDefinitionGuid(definitionGuid), ConfigValueDTO.class);
		for (ConfigValueDTO cv : cvs) {
			if (cd.getType() == ConfigDefinition.TYPE_SINGLE_SELECT || cd.getType() == ConfigDefinition.TYPE_MULTI_SELECT) {
				cv.setValue(configDefinitionOptionDmn.loadByGuid(cv.getOptionGuid()).getValue());
			}
        }
        return cvs;
    }

    List<ConfigDefinitionOption> getOptions(String definitionGuid) {
        return configDefinitionOptionDmn.getByDefinitionGuid(definitionGuid);
    }

    /**
     * Puts defaultValue into the field that matches the type, so a multi-select default must
     * already be a comma-separated guid list. The result {"defaults":{...}, "options":[...]} is
     * built by joining two fastjson outputs.
     */
    @Override
    public String prepare(String definitionGuid) {
        ConfigDefinition cd = configDefinitionDmn.loadByGuid(definitionGuid);
        ConfigInstanceDTO instance = BeanHelper.copyProperties(cd, ConfigInstanceDTO.class);
        switch (cd.getType()) {
        case ConfigDefinition.TYPE_INPUT:
            instance.setValue(cd.getDefaultValue());
            break;
        case ConfigDefinition.TYPE_SINGLE_SELECT:
            instance.setOptionGuid(cd.getDefaultValue());
            break;
        case ConfigDefinition.TYPE_MULTI_SELECT:
            instance.setOptionGuids(cd.getDefaultValue());
            break;
        }

        return "{\"defaults\":" + JSON.toJSONString(instance) + ", \"options\":" + JSON.toJSONString(getOptions(definitionGuid)) + "}";
    }

    /**
     * Compiled once per service instance and reused on every complexity check.
     */
    Pattern PATTERN_LOWER_LETTER = Pattern.compile(CONFIG_PASSWORD_COMPLEXITY_PATTERN_LOWER_LETTER);
    Pattern PATTERN_UPPER_LETTER = Pattern.compile(CONFIG_PASSWORD_COMPLEXITY_PATTERN_UPPER_LETTER);
    Pattern PATTERN_NUMBER = Pattern.compile(CONFIG_PASSWORD_COMPLEXITY_PATTERN_NUMBER);
    Pattern PATTERN_METACHARACTER = Pattern.compile(CONFIG_PASSWORD_COMPLEXITY_PATTERN_METACHARACTER);
    @Autowired
    PwdHistoryDmn pwdHistoryDmn;

    /**
     * Complexity is always checked. History is skipped when executorAdmin is true or the repeat
     * count is 0 or less. Otherwise, each entry getPwdHistory returns for that count, user and
     * type is compared with the encrypted new password, and a match rejects it.
     */
    @Override
    public void checkPwdStrategy(String pwd, String userGuid, int pwdType, boolean executorAdmin) {
        //检查密码是否合法
        checkPasswordComplexity(pwd);

        if (!executorAdmin){
            Integer notRepeatTime = getPasswordNotRepeatTime();
            if (notRepeatTime > 0) {
                List<PwdHistory> pwdHistory = pwdHistoryDmn.getPwdHistory(notRepeatTime,userGuid,pwdType);
                if (CollectionUtils.isNotEmpty(pwdHistory)){
                    for (PwdHistory passwd : pwdHistory) {
                        // The comparison is on encrypted text, so it depends on encrypt giving the
                        // same output for the same input.
                        if (StringUtils.equals(passwd.getPwd(),EncryptHelper.encrypt(pwd))){
                            throw new BusinessException("密码不能与前{0}次重复", notRepeatTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * When enabled, a password under 8 chars fails first; then at least 3 of the 4 classes must
     * appear. Example: "abcdefg1" has 2 classes and fails, while "abcdefG1" has 3 and passes. A
     * null password throws NullPointerException.
     */
    @Override
    public void checkPasswordComplexity(String pwdPlainText){
        if (getCheckPasswordComplexity() == true){
            if (pwdPlainText.length() < CONFIG_PASSWORD_COMPLEXITY_LENGTH){
                throw new BusinessException("密码复杂度检查未通过，因为密码长度不足8位。");
            }
            int matchCharCase = 0;
            matchCharCase += matchPattern(pwdPlainText, PATTERN_LOWER_LETTER);
            matchCharCase += matchPattern(pwdPlainText, PATTERN_UPPER_LETTER);
            matchCharCase += matchPattern(pwdPlainText, PATTERN_NUMBER);
            matchCharCase += matchPattern(pwdPlainText, PATTERN_METACHARACTER);
            if (matchCharCase < 3){
                throw new BusinessException("密码复杂度检查未通过，密码必须要是大写字母、小写字母、数字、特殊字符三种以上组合");
            }
        }
    }

    /**
     * Returns 1 or 0 so the caller can sum class hits.
     */
    int matchPattern(String pwd, Pattern pattern){
        Matcher matcher = pattern.matcher(pwd);
        if (matcher.find()){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * Returns the first child whose mark equals mark, compared null-safely, or null when none
     * does.
     */
    ConfigDefinitionEntity getConfigDefinition(List<ConfigDefinitionEntity> children, String mark){
        for (ConfigDefinitionEntity child : children){
            if(StringUtils.equals(child.getMark(),mark)){
                return child;
            }
        }
        return null;
    }

    /**
     * Loads all definitions on each call and takes the first whose full mark equals fullMark
     * exactly. Returns that definition's rows, or an empty list when nothing matches.
     */
    @Override
    public List<ConfigValue> getValueByMark(String fullMark) {
        List<ConfigValue> resp = new ArrayList<>();

        List<ConfigDefinition> definitions = getDefinitions();
        ConfigDefinition def = null ;
        for(ConfigDefinition definition : definitions){
            ConfigDefinitionDTO dto = (ConfigDefinitionDTO)definition;

            if(StringUtils.equals(fullMark,dto.getFullMark())){
                def = dto;
                break;
            }
        }
        if (def!=null) {
            List<ConfigValue> values = configValueDmn.getByDefinitionGuid(def.getGuid());
            if (CollectionUtils.isNotEmpty(values)){
                resp.addAll(values);
            }
        }
        return resp;
    }

    @Override
    public boolean detectTriRigthSeparationEnabled() {
        return getAccessControllSeperation();
    }

    /**
     * Full marks whose stored values override the injected fallbacks. Each must equal a generated
     * full mark exactly, or the fallback is always used.
     */
    final String PASSWORD_COMPLEXITY_CHECK_MARK = "dasc.pwdPlainText.rule";
    final String PASSWORD_NOTREPEATTIME_MARK = "dasc.pwdPlainText.noRepeatTimes";
    final String PASSWORD_EXPIRE_MARK = "dasc.pwdPlainText.regularReplacement";
    final String LOGIN_LOCK_AFTER_FAIL_COUNT_MARK  = "dasc.login.maxFailCount" ;
    final String ACCESS_CONTROLLER_SEP_MARK  = "dasc.enable_ tri-right_separation" ;

    /**
     * A stored value wins even when it is 0, so a stored 0 means no expiry. Only a missing or
     * blank value falls back to the property.
     */
    @Override
    public int getPasswordExpiredPeriod() {
        Integer configValue = getIntegerValueByFullMark(PASSWORD_EXPIRE_MARK);
        if (configValue != null){
            return configValue;
        }else{
            return passwordExpiredPeriod;
        }
    }

    public Boolean getAccessControllSeperation() {
        Boolean configValue = getBooleanValueByFullMark(ACCESS_CONTROLLER_SEP_MARK);
        if (configValue != null){
            return configValue;
        }else{
            return accessControllSeperation;
        }
    }

    /**
     * Stored text other than exactly "true" or "false", such as "TRUE", counts as unset, and the
     * injected flag applies. The access-control getter above follows the same rule.
     */
    public Boolean getCheckPasswordComplexity() {
        Boolean configValue = getBooleanValueByFullMark(PASSWORD_COMPLEXITY_CHECK_MARK);
        if (configValue != null){
            return configValue;
        }else{
            return checkPasswordComplexity;
        }
    }

    /**
     * Same stored-first rule; a stored 0 disables the history check in checkPwdStrategy.
     */
    public Integer getPasswordNotRepeatTime() {
        Integer configValue = getIntegerValueByFullMark(PASSWORD_NOTREPEATTIME_MARK);
        if (configValue != null){
            return configValue;
        }else{
            return passwordNotRepeatTime;
        }
    }

    /**
     * Only the first row's value is used, so for a multi-select the remaining options are ignored.
     */
    @Override
    public String getStringValueByFullMark(String fullMark){
        List<ConfigValue> cons = getValueByMark(fullMark);
        if (CollectionUtils.isEmpty(cons)){
            return null;
        }else{
            return cons.get(0).getValue();
        }
    }

    /**
     * Blank or missing gives null. Other text goes straight to Integer.valueOf, so " 5" or "abc"
     * throws NumberFormatException instead of falling back.
     */
    @Override
    public Integer getIntegerValueByFullMark(String fullMark){
        String value = getStringValueByFullMark(fullMark);
        if (StringUtils.isNotBlank(value)){
            return Integer.valueOf(value);
        }else{
            return null;
        }
    }

    /**
     * The match is case-sensitive, and a null result lets callers tell an unset or unrecognised
     * value from false.
     */
    @Override
    public Boolean getBooleanValueByFullMark(String fullMark){
        String value = getStringValueByFullMark(fullMark);
        if (StringUtils.equals("true", value)){
            return true;
        }else{
            if (StringUtils.equals("false", value)){
                return false;
            }else{
                return null;
            }
        }
    }
}
