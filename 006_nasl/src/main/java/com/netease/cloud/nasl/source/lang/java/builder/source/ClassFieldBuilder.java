/*
 * Adds a field to a class through the general member() call, so a field is handled like any other
 * JavaMember.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;

public interface ClassFieldBuilder<B, T extends JavaClass> extends ClassBuilder<B, T> {

    default B field(JavaField field) {
        return member(field);
    }

}
