/*
 * Holds an instance creation expression: the type to create, the bracketed arguments and a
 * strictMod flag, which the code builder reads back when it renders this node. No constructor sets
 * them, so the flag starts false and the type and bracket start null.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

public class JavaNewExpression extends JavaExpression {
    
    private boolean strictMod;
    private JavaType type;
    private JavaBracket bracket;
    
    public boolean isStrictMod() {
        return strictMod;
    }
    
    public JavaType getType() {
        return type;
    }
    
    public JavaBracket getBracket() {
        return bracket;
    }
    
    public void setStrictMod(boolean strictMod) {
        this.strictMod = strictMod;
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
