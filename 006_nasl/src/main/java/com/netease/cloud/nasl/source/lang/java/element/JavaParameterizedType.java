/*
 * A type parameter or wildcard with an optional list of bound types; the shared WILDCARD instance
 * is named "?". Both the name and the bounds can be changed after construction through their
 * setters.
 */
package com.netease.cloud.nasl.source.lang.java.element;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.List;

public class JavaParameterizedType extends JType {

    /**
     * 通配符泛参
     */
    public static final JavaParameterizedType WILDCARD = new JavaParameterizedType("?");

    private List<JType> bounds;

    public JavaParameterizedType(String name) {
        this.name = name;
    }

    /**
     * Sets only the bounds, as a one-element list holding the given type, and leaves the name
     * null.
     */
    public JavaParameterizedType(JavaType javaType){
        this.bounds = Objects.newArrayList(javaType);
    }

    public static JavaParameterizedType of(String name) {
        return new JavaParameterizedType(name);
    }

    @Override
    public String getName() {
        return name;
    }

    public List<JType> getBounds() {
        return bounds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBounds(List<JType> bounds) {
        this.bounds = bounds;
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
