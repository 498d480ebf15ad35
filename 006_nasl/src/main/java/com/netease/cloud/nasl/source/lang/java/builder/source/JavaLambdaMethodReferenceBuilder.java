/*
 * Configures a method-reference lambda whose left side is an instance reference set here, or a
 * class set through the inherited clazz methods, and whose right side is the method name as a
 * reference. Both sides live in inherited fields. The overridden check hooks reject a missing side
 * with JavaSourceBuildException instead of supplying defaults.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;

public class JavaLambdaMethodReferenceBuilder extends JavaLambdaConstructorReferenceBuilder {

    /**
     * 引用的类
     */
    @Override
    public JavaLambdaMethodReferenceBuilder clazz(JavaClass clazz) {
        // Overridden only to narrow the return type, so a chain that starts with clazz can still
        // reach instance and method.
        return (JavaLambdaMethodReferenceBuilder) super.clazz(clazz);
    }

    /**
     * 引用的类
     */
    @Override
    public JavaLambdaMethodReferenceBuilder clazz(JavaType clazz) {
        return (JavaLambdaMethodReferenceBuilder) super.clazz(clazz);
    }

    /**
     * 引用的类实例
     * @param instance 引用名
     */
    public JavaLambdaMethodReferenceBuilder instance(String instance) {
        return instance(JavaReference.of(instance));
    }

    /**
     * 引用的类实例
     * @param instance 引用名
     */
    public JavaLambdaMethodReferenceBuilder instance(JavaReference instance) {
        // Overwrites any earlier left value, so the last instance call wins.
        this.left = Objects.requireNotNull(instance, "instance == null");
        return this;
    }

    /**
     * 引用的方法名
     * @param method 方法名
     */
    public JavaLambdaMethodReferenceBuilder method(String method) {
        return method(JavaReference.of(method));
    }

    /**
     * 引用的方法
     * @param method 方法
     */
    public JavaLambdaMethodReferenceBuilder method(JavaMethod method) {
        // Only the method's name is used; its parameters and body play no part in the reference.
        return method(JavaReference.of(method.getName()));
    }

    /**
     * 引用的方法名
     * @param reference 方法名
     */
    public JavaLambdaMethodReferenceBuilder method(JavaReference reference) {
        this.right = Objects.requireNotNull(reference, "reference == null");
        return this;
    }

    @Override
    protected JavaExpression checkLeft(JavaExpression left) {
        // Fails the build with JavaSourceBuildException when the left side was never set.
        return Objects.requireNotNull(left, JavaSourceBuildException::new,
                "JavaLambda方法引用,引用类或类实例不能为空!");
    }

    @Override
    protected JavaStatement checkRight(JavaStatement right) {
        // Same rule for the right side: a reference without a method name cannot be built.
        return Objects.requireNotNull(right, JavaSourceBuildException::new,
                "JavaLambda方法引用,方法名不能为空!");
    }
}
