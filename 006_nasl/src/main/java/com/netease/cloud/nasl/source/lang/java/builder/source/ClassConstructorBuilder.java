/*
 * Adds a constructor to a class by passing it to member(), so constructors take the same path as
 * any other JavaMember.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaConstructor;

public interface ClassConstructorBuilder<B, T extends JavaClass> extends ClassBuilder<B, T> {

    default B constructor(JavaConstructor constructor) {
        return member(constructor);
    }

}
