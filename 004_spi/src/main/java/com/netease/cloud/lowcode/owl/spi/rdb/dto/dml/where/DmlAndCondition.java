/*
 * AND node of a where-condition tree: the constructor fixes operator to and, and left and right
 * set a side and return this, so a nested tree builds in one expression.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DmlAndCondition extends DmlWhereCondition {

    private DmlWhereCondition left;

    private DmlWhereCondition right;

    public DmlAndCondition() {
        this.setOperator("and");
    }

    public DmlAndCondition left(DmlWhereCondition left) {
        this.left = left;
        return this;
    }

    public DmlAndCondition right(DmlWhereCondition right) {
        this.right = right;
        return this;
    }
}
