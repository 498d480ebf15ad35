/*
 * Factory callback that creates a JavaClass or a subtype from a package name and a class name.
 */
package com.netease.cloud.nasl.source.lang.java;

/**
 * Java类供给型函数式接口
 *
 */
@FunctionalInterface
public interface JavaClassSupplier<T extends JavaClass> {

    T get(String packageName, String className);
}
