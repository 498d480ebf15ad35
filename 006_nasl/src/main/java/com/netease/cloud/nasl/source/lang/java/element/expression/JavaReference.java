/*
 * Represents a plain name used as an expression, such as a variable or a keyword. The name is
 * fixed at construction and cannot change afterwards.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.JavaKeyword;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

public class JavaReference extends JavaExpression {
    
    /**
     * Shared references built from keyword values; they can be reused because the name never
     * changes.
     */
    public static final JavaReference THIS = new JavaReference(JavaKeyword.THIS.value());
    public static final JavaReference NEW = JavaReference.of(JavaKeyword.NEW.value());
    private final String name;
    
    public JavaReference(String name) {
        // Only null is rejected here, with no blank check like the one in JavaMethodReference.
        this.name = Objects.requireNotNull(name, "name == null");
    }
    
    public String getName() {
        return name;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
    
    public static JavaReference of(String name) {
        return new JavaReference(name);
    }
}
