/*
 * Represents one Java modifier keyword as a fixed shared instance, and leaves rendering to the
 * code builder through toJavaCode.
 */
package com.netease.cloud.nasl.source.lang.java.element;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

public class JavaModifier extends JavaElement {

    public static final JavaModifier PUBLIC = new JavaModifier("public");

    public static final JavaModifier PROTECTED = new JavaModifier("protected");

    public static final JavaModifier DEFAULT = new JavaModifier("");

    public static final JavaModifier PRIVATE = new JavaModifier("private");

    public static final JavaModifier STATIC = new JavaModifier("static");

    public static final JavaModifier FINAL = new JavaModifier("final");

    public static final JavaModifier ABSTRACT = new JavaModifier("abstract");

    public static final JavaModifier SYNCHRONIZED = new JavaModifier("synchronized");

    public static final JavaModifier TRANSIENT = new JavaModifier("transient");

    public static final JavaModifier VOLATILE = new JavaModifier("volatile");

    public static final JavaModifier NATIVE = new JavaModifier("native");

    private final String modifier;

    /**
     * The constructor is package-private, so outside code uses the constants; equals is not
     * overridden, so sets such as JavaModifiers match these exact instances.
     */
    JavaModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getModifier() {
        return modifier;
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
