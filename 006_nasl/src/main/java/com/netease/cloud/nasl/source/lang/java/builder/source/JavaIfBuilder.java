/*
 * Builds an if statement with any number of else-if branches and at most one else. The condition
 * lives in the bracket inherited from AbstractBracketBuilder, and statements go to a private
 * JavaBlockBuilder. ElseIf() and Else() return inner builders that share the outer fields, so the
 * whole chain can be finished by calling build() on any of them.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaElse;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaElseIf;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaIf;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;

import java.util.List;

public class JavaIfBuilder extends AbstractBracketBuilder<JavaIfBuilder, JavaIf>
        implements BlockBuilder<JavaIfBuilder> {


    /**
     * Only the last Else() call is kept, because each call replaces this builder.
     */
    private JavaElseBuilder esle;
    private List<JavaElseIfBuilder> elseifs;

    private JavaBlockBuilder builder = new JavaBlockBuilder();



    /**
     * Once a bracket exists, later calls set its first expression, so the condition is overwritten
     * instead of being passed to the superclass.
     */
    @Override
    public JavaIfBuilder expression(JavaExpression expression) {
        if (Objects.isNotNull(bracket)) {
            bracket.setExpression(0, expression);
            return this;
        }

        return super.expression(expression);
    }

    @Override
    public JavaIfBuilder statement(JavaStatement statement) {
        builder.statement(statement);
        return this;
    }

    @Override
    public JavaIf build() {

        // An if without a condition fails the build.
        if (Objects.isNull(bracket)
                || bracket.isEmpty()) {
            Throws.threx(JavaSourceBuildException::new, "if语句必须包含条件!");
        }

        JavaIf javaIf = new JavaIf(bracket);
        javaIf.setBlock(builder.build());

        // Else-if branches are built in the order ElseIf() was called, and each branch must have
        // its own condition.
        if (Objects.isNotEmpty(elseifs)) {
            List<JavaElseIf> list = Objects.newArrayList(elseifs.size());
            for (JavaElseIfBuilder builder : elseifs) {
                if (Objects.isNull(builder.bracket)
                        || builder.bracket.isEmpty()) {
                    Throws.threx(JavaSourceBuildException::new, "else-if语句必须包含条件!");
                }

                JavaElseIf elseIf = new JavaElseIf(builder.bracket);
                elseIf.setBlock(builder.builder.build());
                list.add(elseIf);
            }

            javaIf.setElseIfs(list);
        }

        // The else body is taken from the block field that the else builder inherits.
        if (Objects.isNotNull(esle)) {
            javaIf.setEsle(new JavaElse(esle.block));
        }

        return javaIf;
    }

    public JavaElseIfBuilder ElseIf() {
        if (Objects.isNull(elseifs)) {
            elseifs = Objects.newArrayList();
        }

        JavaElseIfBuilder builder = new JavaElseIfBuilder();
        elseifs.add(builder);
        return builder;
    }

    public JavaElseBuilder Else() {
        esle = new JavaElseBuilder();
        return esle;
    }

    public class JavaElseIfBuilder extends AbstractBracketBuilder<JavaElseIfBuilder, JavaIf>
            implements BlockBuilder<JavaElseIfBuilder> {

        private JavaBlockBuilder builder = new JavaBlockBuilder();

        /**
         * The constructor is private, so instances come only from ElseIf() and each one is tied to
         * its outer if builder.
         */
        private JavaElseIfBuilder(){}

        @Override
        public JavaElseIfBuilder expression(JavaExpression expression) {
            if (Objects.isNotNull(bracket)) {
                bracket.setExpression(0, expression);
                return this;
            }

            return super.expression(expression);
        }

        @Override
        public JavaElseIfBuilder statement(JavaStatement statement) {
            builder.statement(statement);
            return this;
        }

        @Override
        public JavaIf build() {
            return JavaIfBuilder.this.build();
        }

        /**
         * Appends to the outer list without a null check. This is reachable only from an else-if
         * builder, and the outer ElseIf() creates the list before any such builder exists.
         */
        public JavaElseIfBuilder ElseIf() {
            JavaElseIfBuilder builder = new JavaElseIfBuilder();
            elseifs.add(builder);
            return builder;
        }

        public JavaElseBuilder Else() {
            esle = new JavaElseBuilder();
            return esle;
        }
    }

    public class JavaElseBuilder extends AbstractBlockBuilder<JavaElseBuilder, JavaIf>{

        private JavaElseBuilder(){}

        /**
         * Delegates to the outer builder so the chain can end on the else.
         */
        @Override
        public JavaIf build() {
            return JavaIfBuilder.this.build();
        }
    }

}
