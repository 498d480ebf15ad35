/*
 * Holds the parts of an instance creation that has an anonymous class body: the type, its
 * bracketed arguments and the body block. The builder overload for this type does the rendering.
 * There is no constructor that fills these fields, so each stays null until its setter is called.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;

public class JavaNewAnonymousExpression extends JavaExpression {
    
    private JavaType type;
    private JavaBracket bracket;
    private JavaBlock block;
    
    public JavaType getType() {
        return type;
    }
    
    public JavaBracket getBracket() {
        return bracket;
    }
    
    public JavaBlock getBlock() {
        return block;
    }
    
    public void setType(JavaType type) {
        this.type = type;
    }
    
    public void setBracket(JavaBracket bracket) {
        this.bracket = bracket;
    }
    
    public void setBlock(JavaBlock block) {
        this.block = block;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
