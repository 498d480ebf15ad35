/*
 * Abstract base for named class members such as fields and constructors, holding the name,
 * annotations and modifiers they share. The shown subclasses add their own parts and their own
 * rendering.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.element.JavaModifiers;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;

public abstract class JavaMember extends JavaStatement {

    private String name;
    private JavaAnnotations annotations;
    private JavaModifiers modifiers;

    public String getName() {
        return name;
    }

    public JavaAnnotations getAnnotations() {
        return annotations;
    }

    public JavaModifiers getModifiers() {
        return modifiers;
    }

    /**
     * Builds a new reference from the current name on each call; a null name fails in the
     * JavaReference constructor.
     */
    public JavaReference getReference() {
        return JavaReference.of(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnnotations(JavaAnnotations annotations) {
        this.annotations = annotations;
    }

    public void setModifiers(JavaModifiers modifiers) {
        this.modifiers = modifiers;
    }
}
