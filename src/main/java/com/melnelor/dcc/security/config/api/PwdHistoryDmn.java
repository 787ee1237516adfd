package com.melnelor.dcc.security.config.api;

import java.util.List;

public interface PwdHistoryDmn {

    /**
     * The user's newest count passwords of that type, by change time.
     */
    List<PwdHistory> getPwdHistory(int count, String userGuid, int pwdType);
}
