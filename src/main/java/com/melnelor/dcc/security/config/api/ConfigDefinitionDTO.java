package com.melnelor.dcc.security.config.api;

import com.melnelor.dcc.security.config.impl.jpa.ConfigDefinitionEntity;

/**
 * A definition with its full mark: the marks from the root definition down to it, joined by ".".
 */
public class ConfigDefinitionDTO extends ConfigDefinitionEntity {

    private static final long serialVersionUID = 1L;

    private String fullMark;

    public String getFullMark() {
        return fullMark;
    }

    public void setFullMark(String fullMark) {
        this.fullMark = fullMark;
    }
}
