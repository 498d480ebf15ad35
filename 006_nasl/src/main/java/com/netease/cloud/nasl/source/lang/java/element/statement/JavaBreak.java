/*
 * Represents a break statement through the single shared instance BREAK; the private constructor
 * prevents other instances.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

public class JavaBreak extends JavaStatement {
    
    public final static JavaBreak BREAK = new JavaBreak();
    
    private JavaBreak() {
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
