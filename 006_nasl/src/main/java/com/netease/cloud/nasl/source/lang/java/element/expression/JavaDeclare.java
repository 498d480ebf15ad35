/*
 * Describes a variable declaration: a name, a type, an optional initial value and a final flag,
 * each set by a setter; JavaCodeBuilder.add receives the node to render it.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JType;

public class JavaDeclare extends JavaExpression {
    private boolean finalEnable;
    private String name;
    private JType type;
    private JavaExpression defaultValue;

    public boolean isFinal() {
        return finalEnable;
    }

    public String getName() {
        return name;
    }

    public JType getType() {
        return type;
    }

    public JavaExpression getDefaultValue() {
        return defaultValue;
    }

    public void setFinal(boolean enable) {
        this.finalEnable = enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(JType type) {
        this.type = type;
    }

    public void setDefaultValue(JavaExpression value) {
        this.defaultValue = value;
    }

    /**
     * Creates a new JavaReference from the name as it stands at the time of the call, so it should
     * be called after setName.
     */
    public JavaReference getReference() {
        return new JavaReference(name);
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
