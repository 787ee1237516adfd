package com.melnelor.dcc.security.api.account;

import java.util.Date;

/**
 * An organisation; parentGuid and treeCode place it in the organisation tree.
 */
public interface Org {

    Integer getId();

    String getGuid();

    Date getCreateDate();

    String getFullName();

    String getOrgCode();

    Integer getOrgType();

    String getParentGuid();

    Integer getParentId();

    String getPy();

    String getRemark();

    String getResponsibility();

    String getShortName();

    Integer getSortNo();

    Integer getState();

    String getTreeCode();
}
