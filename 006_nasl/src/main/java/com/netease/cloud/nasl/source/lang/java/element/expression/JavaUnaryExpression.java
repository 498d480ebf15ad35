/*
 * Pairs one operand expression with an operator, which the code builder renders as a unary
 * expression.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.JavaUnaryOperator;
import com.netease.cloud.nasl.source.lang.java.Operator;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

public class JavaUnaryExpression extends JavaExpression {
    
    /**
     * Typed as the general Operator for reads, but the only setter takes a JavaUnaryOperator, so
     * through this class it holds a unary operator or null.
     */
    private Operator operator;
    private JavaExpression expression;
    
    public Operator getOperator() {
        return operator;
    }
    
    public JavaExpression getExpression() {
        return expression;
    }
    
    public void setOperator(JavaUnaryOperator operator) {
        this.operator = operator;
    }
    
    public void setExpression(JavaExpression expression) {
        this.expression = expression;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
