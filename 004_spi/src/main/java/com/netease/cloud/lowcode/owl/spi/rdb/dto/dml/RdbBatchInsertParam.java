/*
 * Batch insert request that inherits schema and table from the common DML part; the constructor
 * fixes its action tag to batchInsert.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 批量插入：columns 给出列，rows 每行按列的顺序给出值
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RdbBatchInsertParam extends RdbDmlParam {

    private List<RdbDmlColumnInfo> columns;

    private List<List<Object>> rows;

    public RdbBatchInsertParam() {
        setAction("batchInsert");
    }
}
