/*
 * Lists the Java unary operators with their symbols and Chinese descriptions; the prefix and
 * postfix forms share a symbol.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.EnumValue;

public enum JavaUnaryOperator implements Operator, EnumValue<String> {

    /**
     * 取负
     */
    NEGATE("-", "取负"),
    /**
     * 非
     */
    NOT("!", "非"),
    /**
     * 自增(后)
     */
    INCR_POST("++", "自增(后)"),
    /**
     * 自增(前)
     */
    INCR_PRE("++", "自增(前)"),
    /**
     * 自减(后)
     */
    DECR_POST("--", "自减(后)"),
    /**
     * 自减(前)
     */
    DECR_PRE("--", "自减(前)"),

    ;

    private String value;

    private String description;

    JavaUnaryOperator(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public static JavaUnaryOperator of(String value) {
        // Takes the first constant in declaration order whose symbol matches, so "++" always
        // yields INCR_POST and "--" yields DECR_POST; the prefix forms can only be used directly.
        for (JavaUnaryOperator operator : values()) {
            if (operator.value().equals(value)) return operator;
        }
        // Unknown or null symbols end here.
        throw new IllegalArgumentException("不支持的Java一元操作符：" + value);
    }

    @Override
    public String value() {
        return value;
    }

    public String description() {
        return description;
    }
}
