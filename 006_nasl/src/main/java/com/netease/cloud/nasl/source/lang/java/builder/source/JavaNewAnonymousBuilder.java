/*
 * Collects the parts of an anonymous class instantiation: the type being instantiated, the
 * constructor arguments and the members of the class body. Arguments accumulate in a bracket
 * builder and members in a block builder, both in call order. build assembles them into a
 * JavaNewAnonymousExpression. Only the type is required; with no arguments or members the
 * expression still gets whatever the two builders produce when empty.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaNewAnonymousExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMember;

public class JavaNewAnonymousBuilder implements SourceBuilder<JavaNewAnonymousExpression> {

    /**
     * Required at build time; each type call replaces the previous value, so the last one wins.
     */
    private JavaType type;

    /**
     * Created eagerly so argument can append without a null check; its result becomes the
     * constructor argument bracket.
     */
    private JavaBracketBuilder bracketBuilder = new JavaBracketBuilder();

    /**
     * Holds the anonymous class body; members are added as statements in call order.
     */
    private JavaBlockBuilder blockBuilder = new JavaBlockBuilder();

    /**
     * 构造一个匿名内部类
     * @param packageName 包名
     * @param className 类名
     */
    public JavaNewAnonymousBuilder type(String packageName, String className) {
        return type(JavaType.create(packageName, className));
    }

    /**
     * 构造一个匿名内部类
     * @param fullClassName 完全限定类名
     */
    public JavaNewAnonymousBuilder type(String fullClassName) {
        return type(JavaType.create(fullClassName));
    }

    /**
     * 构造一个匿名内部类
     * @param type 类
     * @return this
     */
    public JavaNewAnonymousBuilder type(Class<?> type) {
        return type(JavaType.create(type));
    }

    /**
     * 构造一个匿名内部类
     * @param type 类
     * @param parameterizedTypes 泛型
     */
    public JavaNewAnonymousBuilder type(Class<?> type,
                                        Class<?>... parameterizedTypes) {
        return type(JavaType.create(type, parameterizedTypes));
    }

    /**
     * 构造一个匿名内部类
     * @param type 类型
     * @return this
     */
    public JavaNewAnonymousBuilder type(JavaType type) {
        // No null check here; a missing type is only rejected when build runs.
        this.type = type;
        return this;
    }

    /**
     * 添加构造函数参数
     * @param value 参数值
     * @return this
     */
    public JavaNewAnonymousBuilder argument(JavaExpression value) {
        bracketBuilder.expression(value);
        return this;
    }

    /**
     * 添加匿名类成员 --- 支持多次调用
     */
    public JavaNewAnonymousBuilder member(JavaMember member) {
        blockBuilder.statement(member);
        return this;
    }

    /**
     * 构建 new JavaNewAnonymousExpression
     * @return JavaNewAnonymousExpression
     */
    @Override
    public JavaNewAnonymousExpression build() {
        // Throws JavaSourceBuildException when no type was set, before any expression is created.
        Objects.requireNotNull(type, JavaSourceBuildException::new, "type == null");
        JavaNewAnonymousExpression expression = new JavaNewAnonymousExpression();
        expression.setType(type);
        expression.setBracket(bracketBuilder.build());
        expression.setBlock(blockBuilder.build());
        return expression;
    }

}
