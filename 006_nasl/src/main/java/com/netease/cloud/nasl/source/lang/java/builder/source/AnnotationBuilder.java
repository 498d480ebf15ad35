/*
 * Describes building an annotation from its type and member assignments. The overloads without a
 * member name assign to "value", the element that single-value annotation shorthand uses in Java.
 * The Class overload converts the type with JavaType.of before delegating.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

import java.lang.annotation.Annotation;

public interface AnnotationBuilder<B> {

    String DEFAULT_FIELD_NAME = "value";

    default <A extends Annotation> B annotation(Class<A> type) {
        return annotation(JavaType.of(type));
    }

    B annotation(JavaType type);

    default B assignment(JavaExpression expression) {
        return assignment(DEFAULT_FIELD_NAME, expression);
    }

    B assignment(String name, JavaExpression expression);

    default B assignment(JavaExpression... expressions) {
        return assignment(DEFAULT_FIELD_NAME, expressions);
    }

    B assignment(String name, JavaExpression... expressions);
}
