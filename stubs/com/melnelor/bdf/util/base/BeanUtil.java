// Stand-in for the framework class com.melnelor.bdf.util.base.BeanUtil, which no registry serves;
// it holds only the members this module calls.
package com.melnelor.bdf.util.base;

import java.lang.reflect.Field;

import org.springframework.util.ReflectionUtils;

public class BeanUtil {

    /**
     * The field of that name in the class or its superclasses, or null when none holds it.
     */
    public static Field getField(Class clazz, String fieldName) {
        return ReflectionUtils.findField(clazz, fieldName);
    }

    public static void makeAccessible(Field field) {
        ReflectionUtils.makeAccessible(field);
    }

    public static void setFieldValue(Object target, String fieldName, Object value) {
        Field field = getField(target.getClass(), fieldName);
        makeAccessible(field);
        ReflectionUtils.setField(field, target, value);
    }
}
