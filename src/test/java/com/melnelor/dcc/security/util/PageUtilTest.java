/*
 * PageUtil.getPageable turns a one-based page into a zero-based PageRequest: page 3 becomes index
 * 2. A null page or size gives page 0 with size 10, and so does page 0 with size 1.
 */
package com.melnelor.dcc.security.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.data.domain.PageRequest;

public class PageUtilTest {

    @Test
    public void oneBasedPageInZeroBasedOutWithDefaults() {
        assertEquals(new PageRequest(2, 5), PageUtil.getPageable(3, 5));
        assertEquals(new PageRequest(0, 10), PageUtil.getPageable(null, null));
        assertEquals(new PageRequest(0, 10), PageUtil.getPageable(0, 1));
    }
}
