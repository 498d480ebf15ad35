/*
 * Produces a default value for a method's return type. Any array type gets an empty Object array,
 * and List types get an empty fixed-size list. Primitives and their wrappers get false or zero,
 * and void and every other type, including String and enums, get null.
 */
package com.netease.cloud.nsf.agent.util;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class ReturnValueUtil {
    public static Object getReturnValue(String value, Method method) {
        Class clazz = method.getReturnType();
        if (clazz.isPrimitive()) {
            return primitiveType(clazz, value);
        } else if (clazz.isArray()) {
            return new Object[0];
        } else if (List.class.isAssignableFrom(clazz)){
            // Arrays.asList gives a fixed-size list, so callers cannot add elements to it.
            return Arrays.asList(new Object[0]);
        } else {
            //枚举、String、数字类型、及基本类型
            return primitiveType(clazz, value);

        }
    }
    /**
     * Both the primitive class, such as int, and its wrapper, such as Integer, map to the same
     * zero or false value.
     */
    private static Object primitiveType(Class clazz, String value) {
        if (clazz == Boolean.TYPE || clazz == Boolean.class) {
            return Boolean.FALSE;
        } else if (clazz == Character.TYPE || clazz == Character.class) {
            return Character.valueOf((char)0);
        } else if (clazz == Byte.TYPE || clazz == Byte.class) {
            return Byte.valueOf(((byte)0));
        } else if (clazz == Short.TYPE || clazz == Short.class) {
            return Short.valueOf(((short)0));
        } else if (clazz == Integer.TYPE || clazz == Integer.class) {
            return Integer.valueOf((0));
        } else if (clazz == Long.TYPE || clazz == Long.class) {
            return Long.valueOf((0L));
        } else if (clazz == Float.TYPE || clazz == Float.class) {
            return Float.valueOf((0f));
        } else if (clazz == Double.TYPE || clazz == Double.class) {
            return Double.valueOf((0d));
        } else if (clazz == Void.TYPE) {
            return null;
        } else {
            return null;
        }
    }
}
