/*
 * Equality node of a where-condition tree: the constructor fixes operator to equals, and left and
 * right return this for chaining; the tests put a column on the left and a value on the right.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DmlEqualsCondition extends DmlWhereCondition {

    private DmlWhereCondition left;

    private DmlWhereCondition right;

    public DmlEqualsCondition() {
        this.setOperator("equals");
    }

    public DmlEqualsCondition left(DmlWhereCondition left) {
        this.left = left;
        return this;
    }

    public DmlEqualsCondition right(DmlWhereCondition right) {
        this.right = right;
        return this;
    }
}
