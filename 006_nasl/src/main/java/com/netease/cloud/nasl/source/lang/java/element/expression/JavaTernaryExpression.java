/*
 * Holds the three operand expressions of a conditional expression: a condition and the left and
 * right results. Each field starts null and is filled through its setter. The builder overload for
 * this type reads the fields back to write the code, so the way they are joined is decided there.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

public class JavaTernaryExpression extends JavaExpression {
    
    private JavaExpression condition;
    private JavaExpression left;
    private JavaExpression right;
    
    public JavaExpression getCondition() {
        return condition;
    }
    
    public JavaExpression getLeft() {
        return left;
    }
    
    public JavaExpression getRight() {
        return right;
    }
    
    public void setCondition(JavaExpression condition) {
        this.condition = condition;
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
