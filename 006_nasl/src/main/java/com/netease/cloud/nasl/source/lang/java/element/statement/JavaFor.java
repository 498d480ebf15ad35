/*
 * Holds the parts of a classic for loop: the index initializer, the condition, the step expression
 * and the body as a single statement. No constructor sets these fields, so each stays null until
 * its setter runs. The builder overload for this type reads all four when it writes the loop.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public class JavaFor extends JavaStatement {
    
    private JavaExpression index;
    private JavaExpression condition;
    private JavaExpression step;
    private JavaStatement statement;
    
    public JavaExpression getIndex() {
        return index;
    }
    
    public JavaExpression getCondition() {
        return condition;
    }
    
    public JavaExpression getStep() {
        return step;
    }
    
    public JavaStatement getStatement() {
        return statement;
    }
    
    public void setIndex(JavaExpression index) {
        this.index = index;
    }
    
    public void setCondition(JavaExpression condition) {
        this.condition = condition;
    }
    
    public void setStep(JavaExpression step) {
        this.step = step;
    }
    
    public void setStatement(JavaStatement statement) {
        this.statement = statement;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
