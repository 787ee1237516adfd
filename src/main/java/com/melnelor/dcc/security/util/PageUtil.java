/*
 * Turns a 1-based page number and size, either possibly null, into a zero-based Spring Pageable.
 */
package com.melnelor.dcc.security.util;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

public class PageUtil {
    public static Pageable getPageable(Integer pageIndex, Integer pageSize) {
        pageIndex = pageIndex == null ? 1 : pageIndex;
        // Null becomes page 0, 3 becomes 2, and 0 or a negative value becomes 0; a size of 1 or
        // less, or null, falls back to 10.
        pageIndex = pageIndex < 1 ? 0 : pageIndex - 1;
        pageSize = pageSize == null ? 10 : pageSize;
        pageSize = pageSize > 1 ? pageSize : 10;
        return new PageRequest(pageIndex, pageSize);
    }
}
