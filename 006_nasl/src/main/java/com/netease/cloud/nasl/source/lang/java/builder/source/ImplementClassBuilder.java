/*
 * Lets a class builder declare implemented interfaces. The Class overload first checks that the
 * type really is an interface, throwing JavaSourceBuildException otherwise, and then converts it
 * with JavaType.create before delegating.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

public interface ImplementClassBuilder<B, T extends JavaClass> extends ClassBuilder<B, T> {

    B implement(JavaType interType);

    default B implement(Class<?> interType) {
        if (!interType.isInterface()) {
            Throws.threx(JavaSourceBuildException::new, "Illegal interface type: ", interType);
        }
        return implement(JavaType.create(interType));
    }
}
