/*
 * Holds a static text expression. Both constructors pass the kind "string" to the parent, and the
 * one-argument form then sets the text.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.process.expression;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description 静态字符串表达式
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class StringMyBaitsExpression extends MybatisExpression {

    /**
     * 纯字符表达式
     */
    private String expr;

    public StringMyBaitsExpression() {
        super("string");
    }

    public StringMyBaitsExpression(String expr) {
        this();
        this.expr = expr;
    }
}
