/*
 * Abstract base of MyBatis expression pieces; subclasses pass their type tag to the protected
 * constructor and it cannot change afterwards.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.process.expression;

import lombok.Data;

/**
 * MyBatis 语句中的表达式，type 标明表达式的种类
 */
@Data
public abstract class MybatisExpression {

    private final String type;

    protected MybatisExpression(String type) {
        this.type = type;
    }
}
