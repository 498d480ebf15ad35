/*
 * Describes one method or constructor parameter by its name, type, annotations and final flag, and
 * is rendered by the builder overload for this type.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotations;

public class JavaParameter extends JavaExpression {
    
    /**
     * Backs isFinal and setFinal, and is false until set.
     */
    private boolean finalEnable;
    private String name;
    private JType type;
    private JavaAnnotations annotations;
    
    public boolean isFinal() {
        return finalEnable;
    }
    
    public String getName() {
        return name;
    }
    
    public JType getType() {
        return type;
    }
    
    public JavaAnnotations getAnnotations() {
        return annotations;
    }
    
    /**
     * Builds a fresh reference from the current name on each call, so generated code can use the
     * parameter by name. A null name makes the JavaReference constructor fail.
     */
    public JavaReference getReference() {
        return JavaReference.of(name);
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setType(JType type) {
        this.type = type;
    }
    
    public void setFinal(boolean enable) {
        finalEnable = enable;
    }
    
    public void setAnnotations(JavaAnnotations annotations) {
        this.annotations = annotations;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
    
}
