/*
 * Holds an Operator with a left and a right operand, all set through setters and null until then;
 * JavaCodeBuilder.add receives the whole node to render it.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.Operator;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaElement;

/**
 * 二元表达式
 *
 * <p>
 *
 * <pre>
 *     expression 操作符 expression
 *      +
 *      -
 *      *
 *      /
 *      &&
 *      ||
 * </pre>
 */
public class JavaBinaryExpression extends JavaExpression {
    private Operator operator;
    private JavaExpression left;
    private JavaExpression right;

    public Operator getOperator() {
        return operator;
    }

    public JavaExpression getLeft() {
        return left;
    }

    /**
     * Returns the right operand typed as JavaElement even though it is stored as a JavaExpression,
     * so callers that need expression methods must cast.
     */
    public JavaElement getRight() {
        return right;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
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
