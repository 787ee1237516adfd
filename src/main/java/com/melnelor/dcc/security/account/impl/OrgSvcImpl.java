/*
 * Spring service that rebuilds every organisation's tree code by handing the organisation
 * repository to the shared TreeHelper routine.
 */
package com.melnelor.dcc.security.account.impl;

import com.melnelor.dcc.security.account.impl.jpa.OrgRepo;
import com.melnelor.dcc.security.account.service.OrgSvc;
import com.melnelor.dcc.security.util.TreeHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgSvcImpl implements OrgSvc {

    @Autowired
    OrgRepo orgRepo;

    @Override
    public void reGenTreeCode() {
        // TreeHelper reads and saves through orgRepo; FunctionDmnImpl passes its own repository to
        // the same helper.
        TreeHelper.reGenTreeCode(orgRepo);
    }
}
