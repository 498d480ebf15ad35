/*
 * Forwards every class-level call (name, scope, annotations, members, inner classes and
 * implemented interfaces) to a wrapped JavaClassBuilder and returns self() so calls can be
 * chained. build() casts whatever that builder produces to T, so the supplier given at
 * construction decides which concrete object comes out. The public no-argument constructor passes
 * a null supplier.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.JavaClassSupplier;
import com.netease.cloud.nasl.source.lang.java.JavaInterface;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMember;

public abstract class AbstractInterfaceBuilder<B, T extends JavaInterface> implements ClassFieldBuilder<B, T>, ClassMethodBuilder<B, T>, ImplementClassBuilder<B, T> {

    /**
     * All class state lives in this delegate, so the order of calls here is exactly the order it
     * receives them.
     */
    private JavaClassBuilder builder;

    public AbstractInterfaceBuilder() {
        this(null);
    }

    /**
     * The supplier goes straight to JavaClassBuilder, which uses it when creating the class
     * object.
     */
    protected AbstractInterfaceBuilder(JavaClassSupplier<? super JavaClass> supplier) {
        this.builder = new JavaClassBuilder(supplier);
    }

    @Override
    public B innerClass() {
        builder.innerClass();
        return self();
    }
    
    @Override
    public B className(String packageName, String className) {
        builder.className(packageName, className);
        return self();
    }

    @Override
    public B annotatiion(JavaAnnotation annotation) {
        builder.annotatiion(annotation);
        return self();
    }

    @Override
    public B member(JavaMember member) {
        builder.member(member);
        return self();
    }

    @Override
    public B innerClass(JavaClass innerClass) {
        builder.innerClass(innerClass);
        return self();
    }

    @Override
    public B Public() {
        builder.Public();
        return self();
    }

    @Override
    public B Protected() {
        builder.Protected();
        return self();
    }

    @Override
    public B Default() {
        builder.Default();
        return self();
    }

    @Override
    public B Private() {
        builder.Private();
        return self();
    }

    @Override
    public B implement(JavaType interType) {
        this.builder.implement(interType);
        return self();
    }

    @Override
    public T build() {
        // The cast is unchecked, so the result is a T only when the supplier given to the
        // constructor creates one.
        return (T) builder.build();
    }
}
