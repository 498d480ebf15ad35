/*
 * Holds the two sides of an assignment, both set through setters and null until then; rendering
 * passes the whole node and the indent to JavaCodeBuilder.add.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

/**
 * 赋值表达式
 *
 * <p>
 *
 * <pre>
 *      a = b
 *      a = 1
 * </pre>
 */
public class JavaAssignment extends JavaExpression {
    private JavaExpression left;
    private JavaExpression right;

    public JavaExpression getLeft() {
        return left;
    }

    public JavaExpression getRight() {
        return right;
    }

    public void setLeft(JavaExpression left) {
        this.left = left;
    }

    public void setRight(JavaExpression right) {
        this.right = right;
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
