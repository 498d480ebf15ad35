/*
 * Lets a class builder set its parent class. The Class overload rejects types that a class cannot
 * extend, throwing JavaSourceBuildException, and converts the rest with JavaType.create.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

import java.lang.reflect.Modifier;

public interface InheritClassBuilder<B, T extends JavaClass> extends ClassBuilder<B, T> {

    B parent(JavaType parent);

    default B parent(Class<?> parent) {
        // For example, String.class is refused because it is final and Runnable.class because it
        // is an interface, while Object.class passes.
        if (parent.isInterface() || parent.isEnum() || parent.isAnnotation() || parent.isArray() || parent.isPrimitive()
                || Modifier.isFinal(parent.getModifiers())) {
            Throws.threx(JavaSourceBuildException::new, "Illegal parent type: ", parent);
        }
        return parent(JavaType.create(parent));
    }
}
