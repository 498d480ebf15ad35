/*
 * Constant literal node holding a value and its JavaType. Both fields are final and set only
 * through the private constructor, so instances come from the shared constants and the
 * of-factories. The Java class of the value depends on the factory: a boxed number, a Boolean or a
 * String, null for Null, or a JavaNewExpression for BigDecimal. JavaCodeBuilder.add receives the
 * node as it is.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

/**
 * 常量表达式
 * <p>
 * 常量 字面量（Literal）
 */
public class JavaLiteral extends JavaExpression {

    /**
     * The null literal is typed as Void and holds a null value.
     */
    public final static JavaLiteral Null = new JavaLiteral(JavaType.VOID, null);
    public final static JavaLiteral TRUE = JavaLiteral.ofBoolean(Boolean.TRUE);
    public final static JavaLiteral FALSE = JavaLiteral.ofBoolean(Boolean.FALSE);
    public final static JavaLiteral ZERO_INTEGER = JavaLiteral.ofInteger(0);
    public final static JavaLiteral ZERO_LONG = JavaLiteral.ofLong(0L);
    /**
     * 00D is the double value 0.0.
     */
    public final static JavaLiteral ZERO_DOUBLE = JavaLiteral.ofDouble(00D);
    public final static JavaLiteral EMPTY_STRING = JavaLiteral.ofString("");

    private final Object value;
    private final JavaType type;

    private JavaLiteral(JavaType type, Object value) {
        this.value = value;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public JavaType getType() {
        return type;
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }

    public static JavaLiteral ofString(String value) {
        return new JavaLiteral(JavaType.STRING, value);
    }

    public static JavaLiteral ofBoolean(Boolean value) {
        return new JavaLiteral(JavaType.BOOLEAN, value);
    }

    public static JavaLiteral ofShort(Short value) {
        return new JavaLiteral(JavaType.SHORT, value);
    }

    public static JavaLiteral ofInteger(Integer value) {
        return new JavaLiteral(JavaType.INTEGER, value);
    }

    public static JavaLiteral ofLong(Long value) {
        return new JavaLiteral(JavaType.LONG, value);
    }

    public static JavaLiteral ofFloat(Float value) {
        return new JavaLiteral(JavaType.FLOAT, value);
    }

    public static JavaLiteral ofDouble(Double value) {
        return new JavaLiteral(JavaType.DOUBLE, value);
    }

    /**
     * Wraps a constructor call rather than a number: the text goes in unparsed as a string
     * argument, so "1.10" describes new BigDecimal("1.10"). The value of the literal is that
     * JavaNewExpression, typed BIG_DECIMAL.
     */
    public static JavaLiteral ofBigDecimal(String value) {
        JavaNewExpression expression = new JavaNewExpression();
        expression.setType(JavaType.BIG_DECIMAL);
        JavaBracket bracket = new JavaBracket();
        bracket.addExpression(ofString(value));
        expression.setBracket(bracket);
        return new JavaLiteral(JavaType.BIG_DECIMAL, expression);
    }
}
