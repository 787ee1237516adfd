/*
 * Checks tree codes. genTreeCode appends the one-based position in three digits to the parent's
 * code. reGenTreeCode numbers a flat list by treating a null or blank parent as a root, coding
 * roots in list order, and then coding each root's children in list order.
 */
package com.melnelor.dcc.security.util;

import static org.junit.Assert.assertEquals;

import com.melnelor.dcc.security.account.impl.jpa.OrgEntity;

import java.util.Arrays;

import org.junit.Test;

public class TreeHelperTest {

    /**
     * No tree code is set, so every code asserted below comes from reGenTreeCode.
     */
    static OrgEntity org(String guid, String parentGuid) {
        OrgEntity org = new OrgEntity();
        org.setGuid(guid);
        org.setParentGuid(parentGuid);
        return org;
    }

    @Test
    public void genTreeCodeAppendsTheOneBasedNumberInThreeDigits() {
        // Index 0 under no parent gives "001". Index 11 under "001" gives 12, so "001012". Index
        // 999 gives 1000, of which only the last three digits "000" are kept.
        assertEquals("001", TreeHelper.genTreeCode(null, 0));
        assertEquals("001012", TreeHelper.genTreeCode("001", 11));
        assertEquals("001000", TreeHelper.genTreeCode("001", 999));
    }

    @Test
    public void reGenTreeCodeNumbersRootsThenEachParentsChildren() throws Exception {
        OrgEntity child = org("child", "root");
        // A blank parent counts as a root. Listed before root, it takes 001 and root takes 002;
        // child is listed before its parent and still becomes 002001.
        OrgEntity blankRoot = org("blank", " ");
        OrgEntity root = org("root", null);
        OrgEntity secondChild = org("second", "root");
        TreeHelper.reGenTreeCode(Arrays.asList(child, blankRoot, root, secondChild));
        assertEquals("001", blankRoot.getTreeCode());
        assertEquals("002", root.getTreeCode());
        assertEquals("002001", child.getTreeCode());
        assertEquals("002002", secondChild.getTreeCode());
    }
}
