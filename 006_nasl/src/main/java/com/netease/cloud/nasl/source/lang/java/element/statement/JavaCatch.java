/*
 * Describes a catch clause: the variable name, the exception types and the handler block. The
 * constructors fill gaps with defaults: the variable "e", the shared DEFAULT list holding only
 * Exception, and the shared empty block.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

import java.util.List;

public class JavaCatch extends JavaStatement {
    
    /**
     * One mutable list shared by every catch built without its own list, so changing the list
     * returned by getExceptions on one catch changes all of them. Set a new list instead.
     */
    private static final List<JavaType> DEFAULT = Objects.newArrayList(JavaType.of(Exception.class));
    
    private String variable;
    private List<JavaType> exceptions;
    private JavaBlock block;
    
    public JavaCatch() {
        this("e", DEFAULT);
    }
    
    public JavaCatch(String variable) {
        this(variable, DEFAULT);
    }
    
    public JavaCatch(List<JavaType> exceptions) {
        this("e", exceptions);
    }
    
    public JavaCatch(String variable, List<JavaType> exceptions) {
        this.variable = variable;
        // A null list, including one passed to the single-argument list constructor, falls back to
        // DEFAULT.
        this.exceptions = Objects.isNull(exceptions) ? DEFAULT : exceptions;
        this.block = JavaBlock.EMPTY_BLOCK;
    }
    
    public String getVariable() {
        return variable;
    }
    
    public List<JavaType> getExceptions() {
        return exceptions;
    }
    
    public JavaBlock getBlock() {
        return block;
    }
    
    public void setVariable(String variable) {
        this.variable = variable;
    }
    
    public void setExceptions(List<JavaType> exceptions) {
        this.exceptions = exceptions;
    }
    
    public void setBlock(JavaBlock block) {
        this.block = block;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
