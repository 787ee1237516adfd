// Stand-in for the framework class com.melnelor.bdf.util.base.CollectionUtil, which no registry
// serves; it holds only the members this module calls.
package com.melnelor.bdf.util.base;

import java.util.Collection;

import org.springframework.util.CollectionUtils;

public class CollectionUtil {

    public static boolean isEmpty(Collection collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
