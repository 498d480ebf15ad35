/*
 * Argument list for calls, built on the JavaExpressions list and handed to JavaCodeBuilder.add for
 * rendering.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.List;

/**
 * 方法调用参数
 *
 * <pre>
 *      example:
 *          (e1, e2, e3, e4)
 * </pre>
 */
public class JavaBracket extends JavaExpressions {

    /**
     * One instance shared by all users, backed by Objects.unmodifiableEmptyList.
     */
    public final static JavaBracket EMPTY_BRACKET = new JavaBracket(Objects.unmodifiableEmptyList());

    public JavaBracket() {
        // Starts with an empty list of capacity 6.
        super(6);
    }

    public JavaBracket(List<JavaExpression> expressions) {
        super(expressions);
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
