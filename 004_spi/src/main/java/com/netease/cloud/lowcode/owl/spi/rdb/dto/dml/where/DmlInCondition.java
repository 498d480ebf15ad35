/*
 * IN node of a where-condition tree: the constructor fixes operator to in, and left and right
 * return this for chaining; the tests give the right side a list value.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DmlInCondition extends DmlWhereCondition {

    private DmlWhereCondition left;

    private DmlWhereCondition right;

    public DmlInCondition() {
        this.setOperator("in");
    }

    public DmlInCondition left(DmlWhereCondition left) {
        this.left = left;
        return this;
    }

    public DmlInCondition right(DmlWhereCondition right) {
        this.right = right;
        return this;
    }
}
