/*
 * Holds an enhanced for loop: the declared item variable, the expression being looped over and the
 * single body statement. All three start null and are filled through the setters, and rendering
 * goes through the builder overload for this type.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaDeclare;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public class JavaForeach extends JavaStatement {
    
    private JavaDeclare item;
    private JavaExpression iterator;
    private JavaStatement statement;
    
    public JavaDeclare getItem() {
        return item;
    }
    
    public JavaExpression getIterator() {
        return iterator;
    }
    
    public JavaStatement getStatement() {
        return statement;
    }
    
    public void setItem(JavaDeclare item) {
        this.item = item;
    }
    
    public void setIterator(JavaExpression iterator) {
        this.iterator = iterator;
    }
    
    public void setStatement(JavaStatement statement) {
        this.statement = statement;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
