/*
 * Builds chains of field, inner class and method-call accesses on an optional target as nested
 * JavaInvokeExpression nodes. Each appended member becomes the right side. Once a right side
 * exists, the whole expression so far becomes the left side of a new node, so chains nest to the
 * left. Method calls go through the inner JavaInvokeMethodBuilder, which gathers arguments and
 * appends its method reference only when the chain continues or build() is called.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaInvokeExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaMethodReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.util.JavaBuilder;

public class JavaInovkeBuilder implements SourceBuilder<JavaInvokeExpression> {

    private JavaInvokeExpression expression;

    /**
     * With no target, the first node's left side stays null.
     */
    public JavaInovkeBuilder() {
        this(null);
    }

    public JavaInovkeBuilder(JavaExpression reference) {
        this.expression = new JavaInvokeExpression();
        expression.setLeft(reference);
    }

    @Override
    public JavaInvokeExpression build() {

        // At least one member must have been appended; a bare target throws.
        if (Objects.isNull(expression.getRight())) {
            Throws.threx(JavaSourceBuildException::new, "缺少被调用方!");
        }

        return expression;
    }

    public JavaInovkeBuilder innerClass(Class<?> type) {
        return innerClass(JavaType.of(type));
    }

    public JavaInovkeBuilder innerClass(JavaType type) {
        setRightExpression(type.getReference());
        return this;
    }


    public JavaInovkeBuilder field(String name) {
        return field(JavaReference.of(name));
    }

    public JavaInovkeBuilder field(JavaField field) {
        return field(field.getReference());
    }

    public JavaInovkeBuilder field(JavaReference name) {
        setRightExpression(name);

        return this;
    }


    public JavaInvokeMethodBuilder method(String name) {
        return new JavaInvokeMethodBuilder(name);
    }

    /**
     * Only member methods are accepted, and a static method according to JavaBuilder.isStatic
     * throws. Just the name is taken over, so arguments still have to be added.
     */
    public JavaInvokeMethodBuilder method(JavaMethod method) {
        if (JavaBuilder.isStatic(method)) {
            Throws.threx(JavaSourceBuildException::new
                    , "Must be a member method");
        }

        return method(method.getName());
    }



    /**
     * Example: a builder on x followed by field("a") sets the right side to a, giving (x, a); a
     * following field("b") wraps that as ((x, a), b).
     */
    private void setRightExpression(JavaExpression right) {
        if (Objects.isNotNull(expression.getRight())) {
            JavaInvokeExpression left = this.expression;
            this.expression = new JavaInvokeExpression(left, right);
        } else {
            expression.setRight(right);
        }
    }





    /**
     * Holds a pending method name and its argument bracket. The reference built from them reaches
     * the outer expression only through field, method or build.
     */
    public class JavaInvokeMethodBuilder implements SourceBuilder<JavaInvokeExpression> {
        String name;
        JavaBracketBuilder builder;

        private JavaInvokeMethodBuilder(String name) {

            this.name = name;
            this.builder = new JavaBracketBuilder();
        }

        public JavaInvokeMethodBuilder argument(JavaExpression expression) {
            builder.expression(expression);
            return this;
        }

        /**
         * Commits this method call to the chain before appending the field.
         */
        public JavaInovkeBuilder field(String name) {
            setRightExpression(getMethodReference());

            return JavaInovkeBuilder.this.field(name);
        }

        public JavaInovkeBuilder field(JavaReference name) {
            setRightExpression(getMethodReference());

            return JavaInovkeBuilder.this.field(name);
        }

        /**
         * The returned builder is for the next call in the chain, because this builder's call has
         * already been committed.
         */
        public JavaInvokeMethodBuilder method(String name) {
            setRightExpression(getMethodReference());

            return new JavaInvokeMethodBuilder(name);
        }

        private JavaExpression getMethodReference() {
            JavaMethodReference reference = new JavaMethodReference();

            reference.setMethodName(this.name);
            reference.setBracket(builder.build());

            return reference;
        }

        @Override
        public JavaInvokeExpression build() {
            setRightExpression(getMethodReference());

            return JavaInovkeBuilder.this.build();
        }
    }




}
