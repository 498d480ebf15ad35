/*
 * Builds an in-memory model of a Java class that a code builder later renders to text. Fields,
 * constructors and methods share one ordered member list. Imports, annotations, interfaces and
 * inner classes live in separate lists that are created on first add. getSourceCode hands the
 * whole object to a JavaStandardCodeBuilder through toJavaCode and returns the text it collected.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaStandardCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaImports;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifiers;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaConstructor;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMember;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Java类/接口
 *
 */
public class JavaClass extends JavaSourceFile {

    /**
     * 是否是内部类
     */
    private boolean innerClass;

    /**
     * Null until addImports runs, so getImports may return null.
     */
    private JavaImports imports;

    private List<JavaAnnotation> annotations;

    private JavaModifiers modifiers;

    private JavaType superClass;

    private List<JavaType> interfaces;

    private List<JavaClass> innerClasses;

    /**
     * Holds fields, constructors and methods in insertion order; the typed getters below are
     * filtered views of it.
     */
    private List<JavaMember> members;

    public JavaClass(String packageName, String className) {
        this(packageName, className, false);
    }

    public JavaClass(String packageName, String className, boolean innerClass) {
        super(packageName, className);
        this.innerClass = innerClass;
        this.modifiers = new JavaModifiers();
        // Only modifiers and members start non-null, and the member add methods rely on members
        // staying non-null after setMembers.
        this.members = Objects.newArrayList();
    }

    public boolean isInnerClass() {
        return innerClass;
    }

    public JavaType getSuperClass() {
        return superClass;
    }

    public JavaImports getImports() {
        return imports;
    }

    public JavaModifiers getModifiers() {
        return modifiers;
    }

    /**
     * Returns the live list or null; annotations, interfaces and inner classes stay null until
     * they are first added or set.
     */
    public List<JavaAnnotation> getAnnotations() {
        return annotations;
    }

    public List<JavaType> getImplements() {
        return interfaces;
    }

    /**
     * Returns the live member list, so changes made through it affect rendering.
     */
    public List<JavaMember> getMembers() {
        return members;
    }

    public Collection<JavaField> getFields() {
        // Builds a new list on each call, so adding to the result leaves the class unchanged; use
        // addField instead.
        return members.stream()
                .filter(JavaField.class::isInstance).map(JavaField.class::cast)
                .collect(Collectors.toList());
    }

    /**
     * Returns the same kind of filtered copy as getFields; subclasses override this to hide
     * methods.
     */
    public Collection<JavaMethod> getMethods() {
        return this.members.stream()
                .filter(JavaMethod.class::isInstance).map(JavaMethod.class::cast)
                .collect(Collectors.toList());
    }

    public Collection<JavaConstructor> getConstructors() {
        return this.members.stream()
                .filter(JavaConstructor.class::isInstance).map(JavaConstructor.class::cast)
                .collect(Collectors.toList());
    }

    public List<JavaClass> getInnerClasses() {
        return innerClasses;
    }

    public void setInnerClass(boolean innerClass) {
        this.innerClass = innerClass;
    }

    public void setModifiers(JavaModifiers modifiers) {
        this.modifiers = modifiers;
    }

    public void setSuperClass(JavaType superClass) {
        this.superClass = superClass;
    }

    public void setImplements(List<JavaType> interfaces) {
        this.interfaces = interfaces;
    }

    public void setAnnotations(List<JavaAnnotation> annotations) {
        this.annotations = annotations;
    }

    public void setInnerClasses(List<JavaClass> innerClasses) {
        // Marks every supplied class as inner and then keeps the caller's list itself, so later
        // edits to that list show up here.
        if (Objects.isNotEmpty(innerClasses)) {
            innerClasses.forEach(e -> e.innerClass = true);
        }
        this.innerClasses = innerClasses;
    }

    public void setMembers(List<JavaMember> members) {
        this.members = members;
    }

    public void addModifier(JavaModifier modifier) {
        // Recreates the modifier set if setModifiers cleared it with null.
        if (Objects.isNull(modifiers)) {
            this.modifiers = new JavaModifiers();
        }
        this.modifiers.addModifier(modifier);
    }

    public void addAnnotation(JavaAnnotation annotation) {
        if (Objects.isNull(annotations)) {
            this.annotations = Objects.newArrayList();
        }
        this.annotations.add(annotation);
    }

    public void addImplement(JavaType type) {
        if (Objects.isNull(interfaces)) {
            this.interfaces = Objects.newArrayList();
        }
        this.interfaces.add(type);
    }

    public void addField(JavaField field) {
        members.add(field);
    }

    public void addConstructor(JavaConstructor constructor) {
        members.add(constructor);
    }

    public void addMethod(JavaMethod method) {
        members.add(method);
    }

    public void addField(Collection<JavaField> fields) {
        members.addAll(fields);
    }

    public void addConstructor(Collection<JavaConstructor> constructors) {
        members.addAll(constructors);
    }

    public void addMethod(Collection<JavaMethod> methods) {
        members.addAll(methods);
    }

    /**
     * 添加内部类
     *
     * @param clazz 类
     */
    public void addInnerClass(JavaClass clazz) {
        if (Objects.isNull(innerClasses)) {
            // Created lazily, with initial capacity 3, on the first inner class.
            this.innerClasses = Objects.newArrayList(3);
        }
        if (!clazz.isInnerClass()) {
            // 标记为内部类
            clazz.innerClass = true;
        }
        this.innerClasses.add(clazz);
    }

    public void addImports(Collection<String> imports) {
        if (Objects.isNull(this.imports)) {
            this.imports = new JavaImports();
        }
        for (String name : imports) {
            String pkg = Classes.getPackageName(name);
            // For a class in package a.b, "a.b.Foo" is skipped and "a.c.Bar" is added; the package
            // is taken from Classes.getPackageName.
            if (!Objects.isEqual(pkg, getPackageName())) {
                this.imports.addImport(name);
            }
        }
    }

    @Override
    public String getSourceCode(int indent) {
        // Passes 30 * 1024 to the builder constructor, a larger start than the default builder
        // used by JavaSourceFile.
        JavaCodeBuilder builder = new JavaStandardCodeBuilder(30 * 1024);
        toJavaCode(builder, indent);
        return builder.toString();
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        // Leaves rendering to the builder, which receives the whole class and the starting indent;
        // subclasses reuse this path.
        builder.add(this, indent);
    }
}
