/*
 * Ordered set of the modifiers on a declaration, with membership checks for common ones. The set
 * is created lazily on the first addModifier call, and until then each has check returns false.
 * Rendering goes through the code builder, while toString prints the set itself rather than source
 * code.
 */
package com.netease.cloud.nasl.source.lang.java.element;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class JavaModifiers extends JavaElement implements Iterable<JavaModifier> {

    private Set<JavaModifier> modifiers;

    public boolean hasPublic() {
        return hasModifier(JavaModifier.PUBLIC);
    }

    public boolean hasProtected() {
        return hasModifier(JavaModifier.PROTECTED);
    }

    public boolean hasDefault() {
        return hasModifier(JavaModifier.DEFAULT);
    }

    public boolean hasPrivate() {
        return hasModifier(JavaModifier.PRIVATE);
    }

    public boolean hasAbstract() {
        return hasModifier(JavaModifier.ABSTRACT);
    }

    public boolean hasStatic() {
        return hasModifier(JavaModifier.STATIC);
    }

    private boolean hasModifier(JavaModifier modifier){
        // When no set exists yet, the answer is false instead of an exception.
        return Objects.isNull(modifiers) ? false : modifiers.contains(modifier);
    }

    public Collection<JavaModifier> getModifiers() {
        return modifiers;
    }

    public void addModifier(JavaModifier modifier) {
        // The set is created even when the argument is null, so addModifier(null) leaves an empty
        // but non-null set.
        if (Objects.isNull(modifiers)) {
            this.modifiers = new LinkedHashSet<>();
        }
        if (Objects.isNotNull(modifier)) {
            this.modifiers.add(modifier);
        }
    }

    /**
     * Both bulk forms pass each entry through the single form, so nulls are dropped and duplicates
     * collapse.
     */
    public void addModifier(JavaModifier ... modifiers) {
        Arrays.stream(modifiers).forEach(this::addModifier);
    }

    public void addModifier(Collection<JavaModifier> modifiers) {
        modifiers.stream().forEach(this::addModifier);
    }

    @Override
    public Iterator<JavaModifier> iterator() {
        return modifiers.iterator();
    }

    @Override
    public String toString() {
        return modifiers.toString();
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
