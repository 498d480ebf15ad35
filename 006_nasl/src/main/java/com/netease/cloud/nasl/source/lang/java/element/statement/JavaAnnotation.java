/*
 * Models a single annotation use as an annotation type plus an optional bracket of arguments. It
 * is an expression, so JavaAnnotations can list it for parameters and members.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public class JavaAnnotation extends JavaExpression {
    
    private JavaType type;
    private JavaBracket bracket;
    
    /**
     * Leaves the type and bracket null, for building through the setters.
     */
    public JavaAnnotation() {
        
    }
    
    /**
     * Sets only the type; the bracket stays null until setBracket is called.
     */
    public JavaAnnotation(JavaType type) {
        this.type = type;
    }
    
    public JavaType getType() {
        return type;
    }
    
    public JavaBracket getBracket() {
        return bracket;
    }
    
    public void setType(JavaType type) {
        this.type = type;
    }
    
    public void setBracket(JavaBracket bracket) {
        this.bracket = bracket;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
