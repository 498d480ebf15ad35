/*
 * Lists the Java binary operators the generator supports, each pairing its source symbol with a
 * Chinese description. The of method turns a symbol back into its constant.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.EnumValue;

public enum JavaBinaryOperator implements Operator, EnumValue<String> {

    /**
     * 加
     */
    ADD("+", "加"),
    /**
     * 减
     */
    SUBSTRACT("-", "减"),
    /**
     * 乘
     */
    MULTIPY("*", "乘"),
    /**
     * 除
     */
    DIVIDE("/", "除"),
    /**
     * 取余
     */
    MOD("%", "取余"),
    /**
     * 等于
     */
    EQUAL("==", "等于"),
    /**
     * 不等于
     */
    NOT_EQUAL("!=", "不等于"),
    /**
     * 小于
     */
    LT("<", "小于"),
    /**
     * 大于
     */
    GT(">", "大于"),
    /**
     * 小于等于
     */
    LTE("<=", "小于等于"),
    /**
     * 大于等于
     */
    GTE(">=", "大于等于"),
    /**
     * 与
     */
    AND("&&", "且"),
    /**
     * 或
     */
    OR("||", "或"),
    /**
     * instanceof
     */
    INSTANCE_OF("instanceof", "instanceof"),

    ;

    /**
     * This is the exact symbol as written in Java source, and every constant's symbol is distinct,
     * so lookups are unambiguous.
     */
    private String value;

    private String description;

    JavaBinaryOperator(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans the constants in declaration order and compares symbols exactly, so "<=" gives LTE. An
     * unknown symbol, or null, ends in IllegalArgumentException because no symbol equals it.
     */
    public static JavaBinaryOperator of(String value) {
        for (JavaBinaryOperator operator : values()) {
            if (operator.value().equals(value)) return operator;
        }
        throw new IllegalArgumentException("不支持的Java二元操作符：" + value);
    }

    @Override
    public String value() {
        return value;
    }

    public String description() {
        return description;
    }
}
