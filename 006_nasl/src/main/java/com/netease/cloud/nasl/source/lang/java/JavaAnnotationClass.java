/*
 * Models a Java annotation type as a JavaClass with its superclass, interface, method and
 * constructor parts switched off. The overridden getters report nothing: null for the superclass
 * and empty unmodifiable lists for the rest. Every overridden setter and adder throws
 * UnsupportedOperationException. Fields still go into the inherited member list, so they remain
 * the only members an annotation built here can carry.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaConstructor;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;

import java.util.Collection;
import java.util.List;

/**
 * Java注解类型, 不支持父类、接口、方法和构造器
 */
public class JavaAnnotationClass extends JavaClass {

    public JavaAnnotationClass(String packageName, String className) {
        super(packageName, className);
    }

    @Override
    @Deprecated
    public JavaType getSuperClass() {
        return null;
    }

    @Override
    @Deprecated
    public List<JavaType> getImplements() {
        return Objects.unmodifiableEmptyList();
    }

    @Override
    @Deprecated
    public Collection<JavaMethod> getMethods() {
        // Returns empty even if methods reach the inherited member list through setMembers,
        // because the filtered JavaClass view is bypassed.
        return Objects.unmodifiableEmptyList();
    }

    @Override
    @Deprecated
    public Collection<JavaConstructor> getConstructors() {
        return Objects.unmodifiableEmptyList();
    }

    @Override
    @Deprecated
    public void setSuperClass(JavaType superClass) {
        // Throws instead of storing, so code that builds annotations must not call the generic
        // JavaClass setters or adders.
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public void setImplements(List<JavaType> interfaces) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public void addMethod(JavaMethod method) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public void addMethod(Collection<JavaMethod> methods) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public void addConstructor(JavaConstructor constructor) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public void addConstructor(Collection<JavaConstructor> constructors) {
        throw new UnsupportedOperationException();
    }
}
