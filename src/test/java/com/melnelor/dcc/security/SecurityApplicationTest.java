/*
 * Loads the whole Spring Boot context and checks that two REST controllers are injected, so any
 * bean that cannot be created or wired fails this test.
 */
package com.melnelor.dcc.security;

import static org.junit.Assert.assertNotNull;

import com.melnelor.dcc.security.authentication.restapi.AuthenticationController;
import com.melnelor.dcc.security.system.misc.restapi.MiscController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class SecurityApplicationTest {

    @Autowired
    AuthenticationController authenticationController;

    @Autowired
    MiscController miscController;

    @Test
    public void everyBeanIsCreatedAndWired() {
        assertNotNull(authenticationController);
        assertNotNull(miscController);
    }
}
