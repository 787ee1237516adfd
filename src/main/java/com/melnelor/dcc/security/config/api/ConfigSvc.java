/*
 * Contract for writing configuration values by definition guid, reading them by guid or full mark,
 * and checking new passwords against complexity and reuse rules.
 */
package com.melnelor.dcc.security.config.api;

import java.util.List;

public interface ConfigSvc {
    public static final int PASSWORD_NO_EXPIRE = 0;
    List<ConfigDefinition> getDefinitions();

    void deleteConfigInstance(String definitionGuid);

    ConfigDefinitionDTO getByConfigDefinitionMark(String mark);

    void setConfigInstance(ConfigInstanceDTO dto);

    List<ConfigValueDTO> getConfigInstanceValues(String definitionGuid);

    String prepare(String definitionGuid);

    ConfigInstanceDTO getConfigInstance(String definitionGuid);

    void checkPwdStrategy(String pwd,String userGuid,int pwdType,boolean executorAdmin);

    void checkPasswordComplexity(String pwdPlainText);

    /**
     * Returns every stored row for the definition whose full mark matches, or an empty list when
     * none matches.
     */
    @Deprecated
    List<ConfigValue> getValueByMark(String mark);

    /**
     * 获取密码过期期限，单位：天
     * 0:表示不过期
     * @return 密码过期期限
     */
    int getPasswordExpiredPeriod();

    boolean detectTriRigthSeparationEnabled();

    /**
     * Typed full-mark reads give null when the mark matches nothing or no value is stored.
     */
    String getStringValueByFullMark(String fullMark);

    Integer getIntegerValueByFullMark(String fullMark);

    Boolean getBooleanValueByFullMark(String fullMark);
}
