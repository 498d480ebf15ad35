/*
 * Adds a method to a class through the general member() call, so a method is handled like any
 * other JavaMember.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;

public interface ClassMethodBuilder<B, T extends JavaClass> extends ClassBuilder<B, T> {

    default B method(JavaMethod method) {
        return member(method);
    }
}
