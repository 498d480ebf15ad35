/*
 * Represents left.right access, such as a call on a receiver. The left side is optional, while the
 * right side is checked for null whenever it is set through the constructors or setRight.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import static com.kxindot.goblin.Objects.requireNotNull;

/**
 * 方法调用表达式
 *
 * <p>
 *
 * <pre>
 *     左表达式.右表达式
 *
 *     example: api.send()
 * </pre>
 */
public class JavaInvokeExpression extends JavaExpression {

    private JavaExpression left;
    private JavaExpression right;

    /**
     * Leaves right null until setRight is called.
     */
    public JavaInvokeExpression() {
    }


    /**
     * Form without a receiver: left stays null.
     */
    public JavaInvokeExpression(JavaExpression expression) {
        this(null, expression);
    }

    public JavaInvokeExpression(JavaExpression left, JavaExpression right) {
        this.left = left;
        this.setRight(right);
    }

    public JavaExpression getLeft() {
        return left;
    }

    public JavaExpression getRight() {
        return right;
    }

    public void setLeft(JavaExpression left) {
        this.left = left;
    }

    /**
     * requireNotNull rejects null with the message that the right expression must not be empty.
     */
    public void setRight(JavaExpression right) {
        this.right = requireNotNull(right, "右表达式不能为空");
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
