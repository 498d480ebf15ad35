/*
 * Carries a JavaParameterizedType as a JavaType; the inherited name, package and flags stay unset
 * because the empty constructor is used.
 */
package com.netease.cloud.nasl.source.lang.java.element;

public class JavaTypeWrapper extends JavaType {
    private JavaParameterizedType parameterizedType;

    public JavaTypeWrapper(JavaParameterizedType parameterizedType) {
        this.parameterizedType = parameterizedType;
    }

    public JavaParameterizedType getParameterizedType() {
        return parameterizedType;
    }
}
