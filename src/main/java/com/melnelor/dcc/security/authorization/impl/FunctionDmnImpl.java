/*
 * Spring component that rebuilds every function's tree code by passing the function repository to
 * TreeHelper, the same routine OrgSvcImpl runs on organisations.
 */
package com.melnelor.dcc.security.authorization.impl;

import com.melnelor.dcc.security.authorization.api.FunctionDmn;
import com.melnelor.dcc.security.authorization.impl.jpa.FunctionRepo;
import com.melnelor.dcc.security.util.TreeHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FunctionDmnImpl implements FunctionDmn {

    @Autowired
    FunctionRepo functionRepo;

    @Override
    public void reGenTreeCode() {
        TreeHelper.reGenTreeCode(functionRepo);
    }
}
