/*
 * Models a Java interface as a JavaClass with no superclass or constructors; the interfaces it
 * extends go through the inherited addImplement list.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaConstructor;

import java.util.Collection;

public class JavaInterface extends JavaClass {

    public JavaInterface(String packageName, String className) {
        super(packageName, className);
    }

    @Override
    @Deprecated
    public JavaType getSuperClass() {
        return null;
    }

    @Override
    @Deprecated
    public Collection<JavaConstructor> getConstructors() {
        // Always empty, whatever the member list holds.
        return Objects.unmodifiableEmptyList();
    }

    @Override
    @Deprecated
    public void setSuperClass(JavaType superClass) {
        throw new UnsupportedOperationException();
    }

    /**
     * 接口不支持构造器
     *
     * @param constructor 构造器
     */
    @Override
    @Deprecated
    public void addConstructor(JavaConstructor constructor) {
        // Throws an Error rather than an exception, so catch blocks for Exception will not
        // intercept it.
        throw new AbstractMethodError("Unsupported");
    }
}
