/*
 * Models a custom condition that joins a left and a right sub-condition with a free-form operator
 * string, and tags itself with the operator "custom".
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where;

import lombok.Data;

/**
 * Dml 自定义条件
 */
@Data
public class DmlUnaryCustomCondition extends DmlWhereCondition {

    private DmlWhereCondition left;

    private String customOperator;

    private DmlWhereCondition right;

    public DmlUnaryCustomCondition() {
        this.setOperator("custom");
    }

    /**
     * Fluent setters return this, so left and right can be chained during construction.
     */
    public DmlUnaryCustomCondition left(DmlWhereCondition left) {
        this.left = left;
        return this;
    }

    public DmlUnaryCustomCondition right(DmlWhereCondition right) {
        this.right = right;
        return this;
    }
}
