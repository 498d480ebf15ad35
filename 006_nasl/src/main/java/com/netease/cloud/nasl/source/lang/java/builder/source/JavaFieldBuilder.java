/*
 * Collects the parts of a Java field declaration through chained calls and turns them into a
 * JavaField in build(). Scope goes through a JavaScopeModifierBuilder. Static, final, volatile and
 * transient each own a fixed slot of a four-element array, so repeating one of those calls just
 * rewrites its slot. Annotations are gathered either as finished JavaAnnotation objects or through
 * the inner JavaFieldAnnotationBuilder. That builder edits one annotation at a time and adds it to
 * the shared list when the next one starts or when build() runs.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifiers;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotations;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;

import java.util.Arrays;

public class JavaFieldBuilder implements ScopeModifierBuilder<JavaFieldBuilder>, SourceBuilder<JavaField> {

    private String name;
    private JType type;

    private JavaExpression value;

    private JavaScopeModifierBuilder scope;
    /**
     * Slot order is static, final, volatile, transient, and unset slots stay null; build() adds
     * the slots in this order after the scope modifier.
     */
    private JavaModifier[] modifiers = new JavaModifier[4];

    /**
     * Created lazily on the first non-null annotation, so a field without annotations passes null
     * to setAnnotations.
     */
    private JavaAnnotations annotations;

    /**
     * One inner annotation builder is shared by every annotation(JavaType) call; its pending
     * annotation joins the list only during build().
     */
    private JavaFieldAnnotationBuilder builder;

    public JavaFieldBuilder() {
        scope = new JavaScopeModifierBuilder();
    }

    @Override
    public JavaFieldBuilder Public() {
        scope.Public();
        return this;
    }

    @Override
    public JavaFieldBuilder Protected() {
        scope.Protected();
        return this;
    }

    @Override
    public JavaFieldBuilder Default() {
        scope.Default();
        return this;
    }

    @Override
    public JavaFieldBuilder Private() {
        scope.Private();
        return this;
    }


    public JavaFieldBuilder Static() {
        modifiers[0] = JavaModifier.STATIC;
        return this;
    }

    public JavaFieldBuilder Final() {
        modifiers[1] = JavaModifier.FINAL;
        return this;
    }

    public JavaFieldBuilder Volatile() {
        modifiers[2] = JavaModifier.VOLATILE;
        return this;
    }

    public JavaFieldBuilder Transient() {
        modifiers[3] = JavaModifier.TRANSIENT;
        return this;
    }


    public JavaFieldBuilder name(String name) {
        this.name = name;
        return this;
    }

    public JavaFieldBuilder type(JavaType type) {
        this.type = type;
        return this;
    }

    public JavaFieldBuilder value(JavaExpression value) {
        this.value = value;
        return this;
    }

    /**
     * Null annotations are ignored rather than rejected.
     */
    public JavaFieldBuilder annotation(JavaAnnotation annotation) {
        if (Objects.isNotNull(annotation)) {
            if (Objects.isNull(annotations)) {
                annotations = new JavaAnnotations();
            }
            annotations.addAnnotation(annotation);
        }

        return this;
    }

    public JavaFieldAnnotationBuilder annotation(Class<?> type) {
        return annotation(JavaType.of(type));
    }
    /**
     * When an inner builder already exists it is returned as is, so the type argument only takes
     * effect on the first call; later annotations are started through the inner builder's own
     * annotation(JavaType).
     */
    public JavaFieldAnnotationBuilder annotation(JavaType type) {
        if (Objects.isNull(builder)) {
            builder = new JavaFieldAnnotationBuilder(type);
        }
        return builder;
    }





    @Override
    public JavaField build() {

        JavaField field = new JavaField();

        // Name and type are mandatory and fail with JavaSourceBuildException, while the default
        // value may stay null.
        field.setName(Objects.requireNotBlank(name, JavaSourceBuildException::new
                , "field name can't be null or blank"));
        field.setType(Objects.requireNotNull(type, JavaSourceBuildException::new
                , "field type can't be null"));
        field.setDefaultValue(value);

        JavaModifiers modifiers = new JavaModifiers();
        // When the scope builder yields null, no scope modifier is added.
        JavaModifier scope = this.scope.build();
        if (Objects.isNotNull(scope)) {
            modifiers.addModifier(scope);
        }
        if (Objects.isNotEmpty(this.modifiers)) {
            Arrays.stream(this.modifiers).forEach(modifiers::addModifier);
        }

        field.setModifiers(modifiers);

        // Adds the annotation still pending in the inner builder to the list before the list is
        // attached to the field.
        if (Objects.isNotNull(this.builder)) {
            annotation(this.builder.builder.build());
        }

        field.setAnnotations(annotations);

        return field;
    }


    /**
     * Fluent wrapper around a JavaAnnotationBuilder that keeps the field chain going. Each
     * annotation(JavaType) call first commits the current annotation to the outer field and then
     * starts a fresh one, and build() goes back to the outer field builder.
     */
    public class JavaFieldAnnotationBuilder implements AnnotationBuilder<JavaFieldAnnotationBuilder>, SourceBuilder<JavaField> {

        JavaAnnotationBuilder builder;

        private JavaFieldAnnotationBuilder(JavaType type) {
            builder = new JavaAnnotationBuilder();

            builder.annotation(type);
        }

        @Override
        public JavaFieldAnnotationBuilder annotation(JavaType type) {
            JavaFieldBuilder.this.annotation(builder.build());

            builder = new JavaAnnotationBuilder();
            builder.annotation(type);

            return this;
        }

        @Override
        public JavaFieldAnnotationBuilder assignment(JavaExpression expression) {
            builder.assignment(expression);
            return this;
        }

        @Override
        public JavaFieldAnnotationBuilder assignment(String field, JavaExpression expression) {
            builder.assignment(field, expression);
            return this;
        }

        @Override
        public JavaFieldAnnotationBuilder assignment(String field, JavaExpression... expressions) {
            builder.assignment(field, expressions);
            return this;
        }

        @Override
        public JavaField build() {
            return JavaFieldBuilder.this.build();
        }
    }

}
