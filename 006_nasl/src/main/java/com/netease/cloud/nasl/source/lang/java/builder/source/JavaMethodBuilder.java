/*
 * Builds a method definition and adds a nested fluent builder for its annotations. At most one
 * annotation is held pending in the inner builder. Starting another one flushes the pending
 * annotation into the method through the inherited annotation method. The outer build flushes the
 * last one before delegating to the parent build, and the inner build returns the whole method, so
 * a chain may end on either builder.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;

public class JavaMethodBuilder extends AbstractMethodBuilder<JavaMethodBuilder> {

    /**
     * Created by the first annotation call and reused afterwards; it holds only the annotation
     * still being configured.
     */
    private JavaMethodAnnotationBuilder builder;

    /**
     * 添加注解
     */
    public JavaMethodAnnotationBuilder annotation(Class<?> clz) {
        return annotation(JavaType.of(clz));
    }

    /**
     * 添加注解
     */
    public JavaMethodAnnotationBuilder annotation(JavaType javaType) {
        // Example: annotation(A) creates the inner builder with A pending; annotation(B) then
        // flushes A into the method and leaves B pending until the next annotation or build.
        if (Objects.isNull(builder)) {
            builder = new JavaMethodAnnotationBuilder( javaType);
        } else {
            builder.annotation(javaType);
        }
        return builder;
    }

    /**
     * 构建方法定义
     */
    @Override
    public JavaMethod build() {
        if (Objects.isNotNull(builder)) {
            // Without this flush the last annotation, together with its assignments, would never
            // reach the method.
            annotation(builder.builder.build());
        }
        return super.build();
    }

    @Override
    protected JavaMethodBuilder self() {
        return this;
    }

    public class JavaMethodAnnotationBuilder
            implements AnnotationBuilder<JavaMethodAnnotationBuilder>, SourceBuilder<JavaMethod> {

        /**
         * Package-visible so the outer build can finish the pending annotation.
         */
        JavaAnnotationBuilder builder = new JavaAnnotationBuilder();

        /**
         * @param annotationType 注解类型
         */
        private JavaMethodAnnotationBuilder(JavaType annotationType) {
            builder.annotation(annotationType);
        }

        /**
         * 添加注解
         */
        @Override
        public JavaMethodAnnotationBuilder annotation(JavaType annotationType) {
            // Order matters: the current annotation is finished and handed to the method before
            // the field is replaced by a fresh builder for the new type.
            JavaMethodBuilder.this.annotation(builder.build());
            builder = new JavaAnnotationBuilder();
            builder.annotation(annotationType);
            return this;
        }

        /**
         * 添加注解属性
         */
        @Override
        public JavaMethodAnnotationBuilder assignment(JavaExpression value) {
            // Assignments always apply to the pending, most recently started annotation.
            builder.assignment(value);
            return this;
        }

        /**
         * 添加注解属性
         */
        @Override
        public JavaMethodAnnotationBuilder assignment(String name, JavaExpression value) {
            builder.assignment(name, value);
            return this;
        }

        /**
         * 添加注解属性
         */
        @Override
        public JavaMethodAnnotationBuilder assignment(String name, JavaExpression... values) {
            builder.assignment(name, values);
            return this;
        }

        /**
         * 构建方法定义
         */
        @Override
        public JavaMethod build() {
            return JavaMethodBuilder.this.build();
        }
    }

}
