/*
 * Carries the data for a batch insert statement. The table name and alias come from the parent
 * metadata. This class adds the columns to insert and the expression for the MyBatis foreach tag.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.process;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.expression.ForeachMyBaitsExpression;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class MyBaitsBatchInsertMeta extends MyBaitsDmlMeta {

    /**
     * 添加的列
     */
    private List<MyBaitsColumnValue> columns;

    /**
     * foreach标签的表达式
     */
    private ForeachMyBaitsExpression foreachExpression;

    public MyBaitsBatchInsertMeta() {
        // Passes "batchInsert" to the parent, the same text as the action of
        // DmlActionEnum.BATCH_INSERT.
        super("batchInsert");
    }

    public MyBaitsBatchInsertMeta(String tableName, String aliasName, List<MyBaitsColumnValue> columns, ForeachMyBaitsExpression foreachExpression) {
        // Calls the no-argument constructor first, so the parent is always built with
        // "batchInsert" before the fields are filled.
        this();
        this.tableName = tableName;
        this.aliasName = aliasName;
        this.columns = columns;
        this.foreachExpression = foreachExpression;
    }
}
