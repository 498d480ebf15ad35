/*
 * Represents one enum constant as a name plus an optional JavaBracket of arguments; both are set
 * through setters, and the node is rendered by JavaCodeBuilder.add.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

public class JavaEnumItem extends JavaExpression {
    private String name;
    private JavaBracket bracket;

    public String getName() {
        return name;
    }

    public JavaBracket getBracket() {
        return bracket;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBracket(JavaBracket bracket) {
        this.bracket = bracket;
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
