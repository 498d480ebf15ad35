/*
 * Pairs a target type with the expression being cast; both are fixed at construction and exposed
 * only through getters. JavaType.cast creates these, and JavaCodeBuilder.add renders them.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JType;

/**
 * 类型转换表达式
 *
 * <p>
 *
 * <pre>
 *     e.g. (String) obj
 * </pre>
 */
public class JavaCastExpression extends JavaExpression {
    private JType type;
    private JavaExpression expression;

    /**
     * Has no null checks; either argument may be null.
     */
    public JavaCastExpression(JType type, JavaExpression expression) {
        this.type = type;
        this.expression = expression;
    }

    public JType getType() {
        return type;
    }

    public JavaExpression getExpression() {
        return expression;
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
