/*
 * LIKE node of a where-condition tree with operator fixed to like and chainable left and right
 * setters; SqlTextTest expects rendering to fail when the left side is not a column.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DmlLikeCondition extends DmlWhereCondition {

    private DmlWhereCondition left;

    private DmlWhereCondition right;

    public DmlLikeCondition() {
        this.setOperator("like");
    }

    public DmlLikeCondition left(DmlWhereCondition left) {
        this.left = left;
        return this;
    }

    public DmlLikeCondition right(DmlWhereCondition right) {
        this.right = right;
        return this;
    }
}
