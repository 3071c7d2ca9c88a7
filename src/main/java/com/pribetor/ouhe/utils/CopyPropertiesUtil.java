package com.pribetor.ouhe.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Copies bean properties from one object to another through their getters and setters, so that a
 * bound model is updated in place (its setters notify its observers).
 */
public class CopyPropertiesUtil {

    /**
     * For every public getter of source (getX or isX) whose target has a public setX taking the
     * same type, sets the target's property to the source's value.
     */
    public static void copyProperties(Object source, Object target) throws Exception {
        if (source == null || target == null) {
            return;
        }
        for (Method getter : source.getClass().getMethods()) {
            if (getter.getParameterTypes().length != 0 || Modifier.isStatic(getter.getModifiers())
                    || getter.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = getter.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2) {
                property = name.substring(2);
            } else {
                continue;
            }
            Method setter;
            try {
                setter = target.getClass().getMethod("set" + property, getter.getReturnType());
            } catch (NoSuchMethodException e) {
                continue;
            }
            setter.invoke(target, getter.invoke(source));
        }
    }
}
