/*
 * Models a Java enum as a JavaClass that also carries an ordered list of enum items and refuses a
 * superclass.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaEnumItem;

import java.util.List;

public class JavaEnum extends JavaClass {

    private List<JavaEnumItem> items;

    public JavaEnum(String packageName, String className) {
        super(packageName, className);
    }

    public List<JavaEnumItem> getItems() {
        return items;
    }

    public void setItems(List<JavaEnumItem> items) {
        this.items = items;
    }

    @Override
    @Deprecated
    public JavaType getSuperClass() {
        // Always null, and setSuperClass throws UnsupportedOperationException, since a Java enum
        // cannot extend a class.
        return null;
    }

    @Override
    @Deprecated
    public void setSuperClass(JavaType superClass) {
        throw new UnsupportedOperationException();
    }
}
