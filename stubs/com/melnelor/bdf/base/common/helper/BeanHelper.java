// Stand-in for the framework class com.melnelor.bdf.base.common.helper.BeanHelper, which no
// registry serves; it holds only the members this module calls.
package com.melnelor.bdf.base.common.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;

public class BeanHelper {

    /**
     * Copies the bean properties that source and target share into a new target.
     */
    public static <T> T copyProperties(Object source, Class<T> targetClass) {
        T target = BeanUtils.instantiateClass(targetClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> copyProperties(List sources, Class<T> targetClass) {
        List<T> targets = new ArrayList<>();
        for (Object source : sources) {
            targets.add(copyProperties(source, targetClass));
        }
        return targets;
    }

    /**
     * Gives a new mutable list of one property of each element.
     */
    public static <T> List<T> copyPropertyToList(Collection sources, Class<T> propertyClass, String property) {
        List<T> values = new ArrayList<>();
        for (Object source : sources) {
            values.add(propertyClass.cast(new BeanWrapperImpl(source).getPropertyValue(property)));
        }
        return values;
    }
}
