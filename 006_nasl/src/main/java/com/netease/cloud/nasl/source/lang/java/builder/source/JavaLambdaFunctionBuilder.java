/*
 * Builds a function-style lambda by gathering parameters into the inherited left side and body
 * statements into the inherited right side. A single parameter or statement is stored bare; adding
 * a second one wraps both into a bracket or block, and later additions are appended to it. build
 * fills an empty side with an empty bracket or block and applies the keep flags. It then delegates
 * to the parent build with the FUNCTION lambda type.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLambda;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class JavaLambdaFunctionBuilder extends AbstractLambdaBuilder {

    /**
     * When true, build wraps a bare single parameter in a bracket, so a -> ... becomes (a) -> ...;
     * the fluent keepBracket call can only switch it on.
     */
    private boolean keepBracket;

    /**
     * The body counterpart of keepBracket: when true, build wraps a bare single statement in a
     * block.
     */
    private boolean keepBrace;

    public JavaLambdaFunctionBuilder() {
        this(false, false);
    }

    /**
     * 保留括号(), 开启后单个参数 a -> a + b 编译为 (a) -> a + b
     * @return this
     */
    public JavaLambdaFunctionBuilder keepBracket() {
        this.keepBracket = true;
        return this;
    }

    public JavaLambdaFunctionBuilder keepBrace() {
        this.keepBrace = true;
        return this;
    }

    public JavaLambdaFunctionBuilder(boolean keepBracket, boolean keepBrace) {
        this.keepBracket = keepBracket;
        this.keepBrace = keepBrace;
    }

    /**
     * 无参数 ()
     * @return this
     */
    public JavaLambdaFunctionBuilder noParam() {
        // Replaces any parameters added before with an empty bracket; later param calls append
        // into this bracket.
        left = new JavaBracket();
        return this;
    }

    public JavaLambdaFunctionBuilder param(String name) {
        return param(JavaReference.of(name));
    }

    /**
     * 添加单个参数
     * @param name 参数名
     */
    public JavaLambdaFunctionBuilder param(JavaReference name) {
        Objects.requireNotNull(name, "name == null");
        // Example: param("a") leaves left as the bare reference a; param("b") takes the else
        // branch and left becomes the bracket (a, b); param("c") then hits the bracket branch and
        // appends, giving (a, b, c).
        if (Objects.isNull(left)) {
            left = name;
        } else if (JavaBracket.class.isInstance(left)) {
            JavaBracket.class.cast(left).addExpression(name);
        } else {
            left = new JavaBracketBuilder().expression(left).expression(name).build();
        }
        return this;
    }

    public JavaLambdaFunctionBuilder param(String... names) {
        return param(Arrays.stream(names).map(JavaReference::of).toArray(JavaReference[]::new));
    }

    public JavaLambdaFunctionBuilder param(JavaReference... names) {
        // An empty array fails first. Duplicates are found by comparing the count of distinct
        // names with the array length, and only among the names passed in this call.
        Objects.requireNotEmpty(names, "lambda表达式入参不能为空!");
        List<String> list = Arrays.stream(names).map(JavaReference::getName).distinct().collect(Collectors.toList());
        Objects.requireTrue(names.length == list.size(), "lambda表达式参数名不能重复: %s", list);
        for (JavaReference name : names) {
            param(name);
        }
        return this;
    }

    public JavaLambdaFunctionBuilder noStatement() {
        // Replaces any earlier body with an empty block.
        right = new JavaBlock();
        return this;
    }

    /**
     * 添加单行执行语句
     * @param statement 单行执行语句
     * @return this
     */
    public JavaLambdaFunctionBuilder statement(JavaStatement statement) {
        Objects.requireNotNull(statement, "statement == null");
        // Same shape rule as param: the first statement stays bare, the second merges both into a
        // block, and later ones are appended to that block.
        if (Objects.isNull(right)) {
            right = statement;
        } else if (JavaBlock.class.isInstance(right)) {
            JavaBlock.class.cast(right).addStatement(statement);
        } else {
            right = new JavaBlockBuilder().statement(right).statement(statement).build();
        }
        return this;
    }

    /**
     * 添加多个方法体语句
     * @param statements 多个执行方法体
     * @return this
     */
    public JavaLambdaFunctionBuilder statement(JavaStatement... statements) {
        Objects.requireNotEmpty(statements, "statements不能为空!");
        for (JavaStatement statement : statements) {
            statement(statement);
        }
        return this;
    }

    @Override
    public JavaLambda build() {
        // These defaults run before the keep wraps, so the wraps never see a null side and the
        // parent build always gets a non-null left and right.
        if (Objects.isNull(left)) {
            noParam();
        }
        // A bracket produced by several params or by noParam is left as is; only a bare single
        // reference gets wrapped.
        if (keepBracket && !JavaBracket.class.isInstance(left)) {
            left = new JavaBracketBuilder().expression(left).build();
        }
        if (Objects.isNull(right)) {
            noStatement();
        }
        if (keepBrace && !JavaBlock.class.isInstance(right)) {
            right = new JavaBlockBuilder().statement(right).build();
        }
        return super.build();
    }

    @Override
    protected JavaExpression checkLeft(JavaExpression left) {
        return left;
    }

    @Override
    protected JavaStatement checkRight(JavaStatement right) {
        return right;
    }

    @Override
    protected JavaLambda.JavaLambdaType lambdaType() {
        return JavaLambda.JavaLambdaType.FUNCTION;
    }

}
