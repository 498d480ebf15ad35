/*
 * Models both lambda forms: the left expression holds the parameters or the target, the right
 * statement holds the body or the member, and the type selects the separator. All three are set
 * through setters, and JavaCodeBuilder.add receives the node for rendering.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;

/**
 * Lambda 表达式
 *
 * <p>
 *
 * <pre>
 *     左参数表达式 类型 右语句
 *     example:
 *        - lambda表达式。pixel -> Color.pack(pixel)
 *        - 方法引用。Color::pack
 * </pre>
 */
public class JavaLambda extends JavaExpression {
    private JavaExpression left;
    private JavaStatement right;
    private JavaLambdaType type;

    public JavaExpression getLeft() {
        return left;
    }

    public JavaStatement getRight() {
        return right;
    }

    public JavaLambdaType getType() {
        return type;
    }

    public void setLeft(JavaExpression left) {
        this.left = left;
    }

    public void setRight(JavaStatement right) {
        this.right = right;
    }

    public void setType(JavaLambdaType type) {
        this.type = type;
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }

    /**
     * Each constant carries its separator text, -> for a lambda and :: for a method reference,
     * which operator() returns.
     */
    public enum JavaLambdaType {
        FUNCTION("->"),
        METHOD_REFERENCE("::"),
        ;

        private String operator;

        JavaLambdaType(String operator) {
            this.operator = operator;
        }

        public String operator() {
            return operator;
        }
    }
}
