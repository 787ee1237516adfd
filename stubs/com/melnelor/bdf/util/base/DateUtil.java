// Stand-in for the framework class com.melnelor.bdf.util.base.DateUtil, which no registry serves;
// it holds only the members this module calls.
package com.melnelor.bdf.util.base;

import java.util.Date;

public class DateUtil {

    public static Date now() {
        return new Date();
    }
}
