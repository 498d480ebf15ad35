/*
 * OR node of a where-condition tree: the constructor fixes operator to or, and left and right set
 * a side and return this, so nested trees build in one expression.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DmlOrCondition extends DmlWhereCondition {

    private DmlWhereCondition left;

    private DmlWhereCondition right;

    public DmlOrCondition() {
        this.setOperator("or");
    }

    public DmlOrCondition left(DmlWhereCondition left) {
        this.left = left;
        return this;
    }

    public DmlOrCondition right(DmlWhereCondition right) {
        this.right = right;
        return this;
    }
}
