/*
 * Reads a user's recent password history for one password type through the Spring Data repository,
 * newest first.
 */
package com.melnelor.dcc.security.config.impl;

import com.melnelor.dcc.security.config.api.PwdHistory;
import com.melnelor.dcc.security.config.api.PwdHistoryDmn;
import com.melnelor.dcc.security.config.impl.jpa.PwdHistoryRepo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Component;

@Component
public class PwdHistoryDmnImpl implements PwdHistoryDmn {

    @Autowired
    PwdHistoryRepo pwdHistoryRepo;

    @Override
    public List<PwdHistory> getPwdHistory(int count, String userGuid, int pwdType) {
        // Page 0 of size count keeps the count newest rows; for example, count 5 over six entries
        // drops the oldest one. PageRequest rejects a count below 1.
        return pwdHistoryRepo.findByUserGuidAndTypeOrderByChangeTimeDesc(userGuid, pwdType, new PageRequest(0, count));
    }
}
