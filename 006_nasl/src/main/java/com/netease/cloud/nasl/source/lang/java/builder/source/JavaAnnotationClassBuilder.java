/*
 * Builds a JavaAnnotationClass by delegating naming, visibility, annotations, members and inner
 * classes to a wrapped JavaClassBuilder whose supplier is JavaAnnotationClass::new. On top of that
 * it offers shortcuts that attach Retention and Target annotations. Their arguments are static
 * field references to RetentionPolicy and ElementType constants, built from each constant's
 * name(). Members are limited to JavaField instances, while everything else passes straight
 * through. Each fluent method returns this builder rather than the wrapped one, so chains keep
 * this type.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaAnnotationClass;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpressions;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaInvokeExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMember;
import com.netease.cloud.nasl.source.util.JavaBuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class JavaAnnotationClassBuilder implements ClassFieldBuilder<JavaAnnotationClassBuilder, JavaAnnotationClass> {

    // **********************************************************************************************************
    //  annotation
    // **********************************************************************************************************
    private static final JavaType TARGET = JavaType.create(Target.class);
    private static final JavaType ELEMENT_TYPE = JavaType.create(ElementType.class);

    /**
     * The Retention and RetentionPolicy types are paired like TARGET and ELEMENT_TYPE above and
     * are created once for all builders.
     */
    private static final JavaType RETENTION_TYPE = JavaType.create(Retention.class);
    private static final JavaType RETENTION_POLICY_TYPE = JavaType.create(RetentionPolicy.class);

    /**
     * All class state lives in this wrapped builder; this class holds nothing else per instance.
     */
    private JavaClassBuilder builder;

    public JavaAnnotationClassBuilder() {
        this.builder = new JavaClassBuilder(JavaAnnotationClass::new);
    }

    public JavaAnnotationClassBuilder policy(RetentionPolicy retentionPolicy) {
        // A null policy fails with JavaSourceBuildException before any annotation is added.
        Objects.requireNotNull(retentionPolicy, JavaSourceBuildException::new, "retentionPolicy == null");
        // Builds a reference such as RetentionPolicy.RUNTIME from the constant's name and passes
        // it as the only argument of the Retention annotation.
        JavaInvokeExpression expression = JavaBuilder.invokeStatic(RETENTION_POLICY_TYPE)
                .field(retentionPolicy.name())
                .build();
        return annotatiion(JavaBuilder.annoation(RETENTION_TYPE).assignment(expression).build());
    }

    public JavaAnnotationClassBuilder elementType(ElementType type) {
        JavaInvokeExpression expression = JavaBuilder.invokeStatic(ELEMENT_TYPE).field(type.name()).build();
        return annotatiion(JavaBuilder.annoation(TARGET).assignment(expression).build());
    }

    public JavaAnnotationClassBuilder elementType(ElementType... types) {
        // A null or empty array fails with JavaSourceBuildException, so Target is never emitted
        // without values.
        Objects.requireNotEmpty(types, JavaSourceBuildException::new, "types can't be empty");
        // The list is pre-sized to the number of types, and each type becomes one ElementType
        // constant reference. For example, TYPE and METHOD give a two-element list as the Target
        // argument.
        JavaExpressions expressions = new JavaExpressions(types.length);
        for (ElementType type : types) {
            expressions.addExpression(JavaBuilder.invokeStatic(ELEMENT_TYPE).field(type.name()).build());
        }
        return annotatiion(JavaBuilder.annoation(TARGET).assignment(expressions).build());
    }

    @Override
    public JavaAnnotationClassBuilder innerClass() {
        this.builder.innerClass();
        return this;
    }

    @Override
    public JavaAnnotationClassBuilder className(String packageName, String className) {
        this.builder.className(packageName, className);
        return this;
    }

    @Override
    public JavaAnnotationClassBuilder annotatiion(JavaAnnotation annotation) {
        this.builder.annotatiion(annotation);
        return this;
    }

    @Override
    public JavaAnnotationClassBuilder member(JavaMember member) {
        // A null member is silently ignored. A non-null member that is not a JavaField is rejected
        // with JavaSourceBuildException.
        if (Objects.isNotNull(member)) {
            Objects.requireTrue(
                    member instanceof JavaField,
                    JavaSourceBuildException::new,
                    "Only JavaField or JavaAnnotationField are legal type"
            );
            this.builder.member(member);
        }
        return this;
    }

    @Override
    public JavaAnnotationClassBuilder innerClass(JavaClass innerClass) {
        this.builder.innerClass(innerClass);
        return this;
    }

    @Override
    public JavaAnnotationClassBuilder Public() {
        this.builder.Public();
        return this;
    }

    @Override
    public JavaAnnotationClassBuilder Protected() {
        this.builder.Protected();
        return this;
    }

    @Override
    public JavaAnnotationClassBuilder Default() {
        this.builder.Default();
        return this;
    }

    @Override
    public JavaAnnotationClassBuilder Private() {
        this.builder.Private();
        return this;
    }

    @Override
    public JavaAnnotationClass build() {
        // The wrapped builder was given JavaAnnotationClass::new as its supplier, which its
        // newInstance uses; the cast expects that type.
        return (JavaAnnotationClass)this.builder.build();
    }

    @Override
    public JavaAnnotationClassBuilder self() {
        return this;
    }

}
