/*
 * A concrete bean builder over AbstractBeanBuilder. The protected constructor lets subclasses or
 * same-package code, such as the enum builder, pass a supplier for a JavaClass subtype.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.JavaClassSupplier;

public class JavaBeanBuilder extends AbstractBeanBuilder<JavaBeanBuilder, JavaClass> {

    public JavaBeanBuilder() {
    }

    protected JavaBeanBuilder(JavaClassSupplier<? super JavaClass> supplier) {
        super(supplier);
    }

    @Override
    public JavaBeanBuilder self() {
        return this;
    }
}
