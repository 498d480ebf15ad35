/*
 * Abstract base of the where-condition nodes; each shown subclass sets operator in its
 * constructor.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where;

import lombok.Data;

/**
 * Dml 条件的公共部分，operator 标明条件的种类
 */
@Data
public abstract class DmlWhereCondition {

    private String operator;
}
