/*
 * Builds a try-with-resources statement through chained calls. Expressions go into a bracket
 * builder that holds the resource list, Catch() appends catch clause builders in call order, and
 * Finally() sets the finally clause builder. The nested catch and finally builders keep their own
 * state but share this outer instance, so their Catch(), Finally() and build() calls all work on
 * the same try statement. build() turns everything gathered so far into one JavaTryResource, and
 * fails when no resource expression was added.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaCatch;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaFinally;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaTryResource;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class JavaTryResourceBuilder extends AbstractBlockBuilder<JavaTryResourceBuilder, JavaTryResource>
        implements BracketBuilder<JavaTryResourceBuilder> {

    /**
     * Collects the resource expressions written inside the parentheses after try; build() rejects
     * the result if it is empty.
     */
    private JavaBracketBuilder builder = new JavaBracketBuilder();

    /**
     * Holds the catch clause builders in the order Catch() was called; it stays null until the
     * first call, and then build() sets no catch list.
     */
    private List<JavaCatchBuilder> jcbs;

    /**
     * Only the latest Finally() call counts, because each call replaces this with a new, empty
     * builder.
     */
    private JavaFinallyBuilder jfb;

    @Override
    public JavaTryResourceBuilder expression(JavaExpression expression) {
        builder.expression(expression);
        return this;
    }

    public JavaCatchBuilder Catch() {
        if (Objects.isNull(jcbs)) {
            jcbs = Objects.newArrayList();
        }
        JavaCatchBuilder builder = new JavaCatchBuilder();
        jcbs.add(builder);
        return builder;
    }

    public JavaFinallyBuilder Finally() {
        return this.jfb = new JavaFinallyBuilder();
    }

    @Override
    public JavaTryResource build() {
        JavaBracket bracket = builder.build();
        // A try-with-resources needs at least one resource expression, so an empty bracket throws
        // JavaSourceBuildException before anything else is built.
        if (bracket.isEmpty()) {
            Throws.threx(JavaSourceBuildException::new, "try后的括号中需要定义表达式");
        }
        JavaTryResource jt = new JavaTryResource(bracket);
        // The try block is optional; when none was given, the statement is built without one.
        if (Objects.isNotNull(this.block)) {
            jt.setTryBlock(this.block);
        }

        // catch 构造
        if (Objects.isNotEmpty(jcbs)) {
            List<JavaCatch> list = this.jcbs.stream().map(e -> {
                JavaCatch c = new JavaCatch();
                // Any part left unset on a catch builder is simply not applied, so a catch with no
                // variable or types still appears in the list.
                if (Objects.isNotNull(e.name)) {
                    c.setVariable(e.name);
                }
                if (Objects.isNotEmpty(e.types)) {
                    // The LinkedHashSet has already dropped duplicates, so calling
                    // exception(IOException.class) twice and then exception(SQLException.class)
                    // gives a two-entry list in that order.
                    c.setExceptions(Objects.newArrayList(e.types));
                }
                if (Objects.isNotNull(e.block)) {
                    c.setBlock(e.block);
                }
                return c;
            }).collect(Collectors.toList());
            jt.setCatchs(list);
        }

        if (Objects.isNotNull(this.jfb)) {
            // A finally builder with no block still yields an empty finally clause rather than
            // none.
            JavaFinally jf = Objects.isNull(this.jfb.block) ? new JavaFinally() : new JavaFinally(this.jfb.block);
            jt.setFinallyStatement(jf);
        }

        return jt;
    }

    /**
     * Gathers one catch clause, whose fields the outer build() reads directly. Its Catch(),
     * Finally() and build() forward to the enclosing try builder, so a chain can continue from
     * here.
     */
    public class JavaCatchBuilder extends AbstractBlockBuilder<JavaCatchBuilder, JavaTryResource> {

        String name;

        Set<JavaType> types;

        private JavaCatchBuilder() {
        }

        public JavaCatchBuilder variable(String name) {
            // A blank name throws at once, not at build time.
            this.name = Objects.requireNotBlank(name, "名称不能为空");
            return this;
        }

        public JavaCatchBuilder exception(JavaType exception) {
            if (Objects.isNull(types)) {
                types = new LinkedHashSet<>();
            }
            types.add(exception);
            return this;
        }

        public <T extends Throwable> JavaCatchBuilder exception(Class<T> exception) {
            return exception(JavaType.of(exception));
        }

        /**
         * Adds a sibling catch to the same try; jcbs already exists, because this builder can only
         * come from the outer Catch().
         */
        public JavaCatchBuilder Catch() {
            JavaCatchBuilder builder = new JavaCatchBuilder();
            jcbs.add(builder);
            return builder;
        }

        public JavaFinallyBuilder Finally() {
            jfb = new JavaFinallyBuilder();
            return jfb;
        }

        /**
         * Ending the chain here builds the whole try statement, not just this catch.
         */
        @Override
        public JavaTryResource build() {
            return JavaTryResourceBuilder.this.build();
        }
    }

    /**
     * Holds only the finally block; its build() builds the enclosing try statement.
     */
    public class JavaFinallyBuilder extends AbstractBlockBuilder<JavaFinallyBuilder, JavaTryResource> {

        private JavaFinallyBuilder() {
        }

        @Override
        public JavaTryResource build() {
            return JavaTryResourceBuilder.this.build();
        }
    }

}
