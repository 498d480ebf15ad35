/*
 * Base contract for Java source files: a name and a package, plus a full name and a JavaType
 * derived from those two.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

/**
 * Java源码文件，所有基于{@link Source}的最顶层父接口
 *
 */
public interface JavaFile extends Source {

    /**
     * Java源码后缀
     */
    String EXTENSION = ".java";

    /**
     * Java源码文件名称
     */
    String getName();

    /**
     * 包名
     */
    String getPackageName();

    /**
     * 全名（或完全限定名）
     *
     * @return packageName + “.” + name
     */
    default String getFullName() {
        String packageName = getPackageName();
        // A null package yields the bare name; package a.b with name Foo gives a.b.Foo.
        return Objects.isNull(packageName) ? getName() :
                Objects.stringFormat("%s.%s", packageName, getName());
    }

    default JavaType getType() {
        return JavaType.create(getPackageName(), getName());
    }

    static boolean isJavaExtension(String extension) {
        // Exact match on ".java", so "java" or ".JAVA" is rejected.
        return JavaFile.EXTENSION.equals(extension);
    }
}
