// Stand-in for the framework class com.melnelor.bdf.util.base.StringUtil, which no registry
// serves; it holds only the members this module calls.
package com.melnelor.bdf.util.base;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return StringUtils.isNotEmpty(text);
    }

    public static String join(Object[] parts, String separator) {
        return StringUtils.join(parts, separator);
    }
}
