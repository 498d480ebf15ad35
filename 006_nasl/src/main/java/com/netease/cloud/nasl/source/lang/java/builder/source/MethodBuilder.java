/*
 * Fluent contract for describing a method, with modifiers inherited from MethodModifierBuilder and
 * each call returning T so that calls chain. The default overloads that take a Class only wrap it
 * with JavaType.of and delegate to the matching JType overload. An implementation therefore has to
 * provide only the abstract methods, and all parameter and exception variants end up in the same
 * place.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaParameter;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;

public interface MethodBuilder<T> extends MethodModifierBuilder<T> {

    T override();

    T generic(JType ... jTypes);

    T name(String name);

    default T returnType(Class<?> clazz) {
        return returnType(JavaType.of(clazz));
    }

    T returnType(JType javaType);

    T parameter(JavaParameter javaParameter);

    default T parameter(Class<?> clazz) {
        return parameter(JavaType.of(clazz));
    }

    T parameter(JType javaType);

    default T parameter(String name, Class<?> clazz) {
        return parameter(name, JavaType.of(clazz));
    }

    T parameter(String name, JType javaType);

    default T parameter(Class<?> clazz, JavaAnnotation ... javaAnnotation) {
        return parameter(JavaType.of(clazz), javaAnnotation);
    }

    T parameter(JType javaType, JavaAnnotation ... javaAnnotation);

    default T parameter(String name, Class<?> clazz, JavaAnnotation ... javaAnnotation) {
        return parameter(name, JavaType.of(clazz), javaAnnotation);
    }

    T parameter(String name, JType javaType, JavaAnnotation ... javaAnnotation);

    /**
     * The Throwable bound lets only exception classes through at compile time; the call then
     * forwards to the JType overload.
     */
    default <E extends Throwable> T throwException(Class<E> clazz) {
        return throwException(JavaType.of(clazz));
    }

    T throwException(JType javaType);

    T annotation(JavaAnnotation javaAnnotation);

}
