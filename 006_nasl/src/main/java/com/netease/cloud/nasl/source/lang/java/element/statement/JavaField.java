/*
 * Describes a field declaration as a type and an optional initial value, on top of the name,
 * annotations and modifiers from JavaMember. It is rendered by the JavaField builder overload,
 * which JavaAnnotationField also reaches.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public class JavaField extends JavaMember {
    
    private JType type;
    /**
     * Stays null when no initializer has been set.
     */
    private JavaExpression defaultValue;
    
    public JType getType() {
        return type;
    }
    
    public JavaExpression getDefaultValue() {
        return defaultValue;
    }
    
    public void setType(JType type) {
        this.type = type;
    }
    
    public void setDefaultValue(JavaExpression defaultValue) {
        this.defaultValue = defaultValue;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
