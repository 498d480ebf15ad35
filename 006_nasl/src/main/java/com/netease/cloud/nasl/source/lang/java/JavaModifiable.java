/*
 * Lets an element gather modifiers through one abstract addModifier, with bulk and single-keyword
 * helpers built on it.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;

import java.util.Arrays;
import java.util.Collection;

/**
 * 可添加修饰符的元素
 *
 */
public interface JavaModifiable {

    Collection<JavaModifier> getModifiers();

    void addModifier(JavaModifier modifier);

    /**
     * Forwards each modifier to the single-argument form in array order, so implementations see
     * one call per modifier.
     */
    default void addModifier(JavaModifier... modifiers) {
        Arrays.stream(modifiers).forEach(this::addModifier);
    }

    default void addModifier(Collection<JavaModifier> modifiers) {
        modifiers.stream().forEach(this::addModifier);
    }

    /**
     * Each make helper adds one modifier; how conflicting modifiers already present are handled is
     * up to the implementation.
     */
    default void makePublic() {
        addModifier(JavaModifier.PUBLIC);
    }

    default void makeProtected() {
        addModifier(JavaModifier.PROTECTED);
    }

    default void makeDefault() {
        addModifier(JavaModifier.DEFAULT);
    }

    default void makePrivate() {
        addModifier(JavaModifier.PRIVATE);
    }

    default void makeStatic() {
        addModifier(JavaModifier.STATIC);
    }
}
