/*
 * Models a method reference expression as a method name plus a bracket, and renders it by passing
 * itself to the code builder overload for this type.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

public class JavaMethodReference extends JavaExpression {
    
    private String methodName;
    private JavaBracket bracket;
    
    /**
     * Leaves both fields null until the setters run, unlike the named constructor, which validates
     * and defaults them.
     */
    public JavaMethodReference() {
        
    }
    
    /**
     * Rejects a blank name with an error and starts with the shared empty bracket.
     */
    public JavaMethodReference(String methodName) {
        this.methodName = Objects.requireNotBlank(methodName, "方法名称不能为空");
        this.bracket = JavaBracket.EMPTY_BRACKET;
    }
    
    public static JavaMethodReference of(String methodName) {
        return new JavaMethodReference(methodName);
    }
    
    public String getMethodName() {
        return methodName;
    }
    
    public JavaBracket getBracket() {
        return bracket;
    }
    
    /**
     * Stores the name without the blank check that the constructor applies.
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
    
    public void setBracket(JavaBracket bracket) {
        this.bracket = bracket;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
    
}
