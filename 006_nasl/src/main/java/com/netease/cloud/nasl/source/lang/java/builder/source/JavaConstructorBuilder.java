/*
 * Adds an annotation sub-builder to the shared constructor builder. annotation returns an inner
 * builder that edits one JavaAnnotationBuilder at a time. Calling annotation on that inner builder
 * hands the finished annotation to the enclosing constructor builder and starts a fresh one for
 * the new type. build on the inner builder returns the enclosing builder's constructor, so a chain
 * can end there without switching back.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaConstructor;

public class JavaConstructorBuilder extends AbstractConstructorBuilder<JavaConstructorBuilder> {

    /**
     * Created on the first annotation call; later calls return this same instance whatever type
     * they pass.
     */
    private JavaConstructorAnnotationBuilder builder;

    public JavaConstructorAnnotationBuilder annotation(Class<?> type) {
        return annotation(JavaType.of(type));
    }

    public JavaConstructorAnnotationBuilder annotation(JavaType type) {
        if (Objects.isNull(builder)) {
            builder = new JavaConstructorAnnotationBuilder(type);
        }
        return builder;
    }

    @Override
    protected JavaConstructorBuilder self() {
        return this;
    }

    public class JavaConstructorAnnotationBuilder implements AnnotationBuilder<JavaConstructorAnnotationBuilder>,
            SourceBuilder<JavaConstructor> {

        JavaAnnotationBuilder builder;

        private JavaConstructorAnnotationBuilder(JavaType type) {
            builder = new JavaAnnotationBuilder();
            builder.annotation(type);
        }

        @Override
        public JavaConstructorAnnotationBuilder annotation(JavaType type) {
            // The annotation being edited is built and handed to the enclosing builder before the
            // field is replaced; otherwise its assignments would be lost.
            JavaConstructorBuilder.this.annotation(builder.build());
            builder = new JavaAnnotationBuilder();
            builder.annotation(type);
            return this;
        }

        @Override
        public JavaConstructorAnnotationBuilder assignment(JavaExpression expression) {
            builder.assignment(expression);
            return this;
        }

        @Override
        public JavaConstructorAnnotationBuilder assignment(String field, JavaExpression expression) {
            builder.assignment(field, expression);
            return this;
        }

        @Override
        public JavaConstructorAnnotationBuilder assignment(String field, JavaExpression... expressions) {
            builder.assignment(field, expressions);
            return this;
        }

        @Override
        public JavaConstructor build() {
            // Delegates to the enclosing builder, so the result is the constructor with the
            // annotations already handed over.
            return JavaConstructorBuilder.this.build();
        }

    }

}
