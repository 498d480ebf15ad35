/*
 * Wraps a non-null JavaType and forwards name lookups to it. Printing delegates to the code
 * builder, which receives this node itself.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

/**
 * A type named in an expression, e.g. the "Math" of "Math.max(a, b)".
 */
public class JavaTypeReference extends JavaExpression {

    private final JavaType type;

    public JavaTypeReference(JavaType type) {
        // Rejects null at construction, so getName and getFullName can dereference type without
        // checks.
        this.type = Objects.requireNotNull(type, "type == null");
    }

    public JavaType getType() {
        return type;
    }

    public String getName() {
        return type.getName();
    }

    public String getFullName() {
        return type.getFullName();
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
