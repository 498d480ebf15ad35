/*
 * Fills the gaps in one object from another of the same type: every public, non-final field that
 * is null in real takes the value from refer, and non-null object fields are merged recursively.
 * Objects whose class name starts with "java." (strings, boxed numbers, collections) are kept
 * whole rather than merged field by field, so a non-null list in real is never combined with
 * refer's list.
 */
package com.netease.cloud.nsf.agent.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Combiner {

    @SuppressWarnings("unchecked")
    public static <T> T Merge(T real, T refer) {
        if (real == null) return refer;
        if (refer == null) return real;
        // Stops the recursion at platform classes, so real's own value wins whenever it is
        // non-null.
        if (real.getClass().getName().startsWith("java.")) return real;

        Field[] fields = real.getClass().getFields();
        for (Field field : fields) {
            if (Modifier.isFinal(field.getModifiers())) continue;
            try {
                if (null == field.get(real)) {
                    if (field.get(refer) == null) continue;
                    field.set(real, field.get(refer));
                } else {
                    // Primitive fields are never null, so real's value always wins for them.
                    if (field.getType().isPrimitive()) continue;
                    field.set(real, Merge(field.get(real), field.get(refer)));
                }
            } catch (IllegalAccessException e) {
                continue;
            }
        }

        return real;
    }
}
