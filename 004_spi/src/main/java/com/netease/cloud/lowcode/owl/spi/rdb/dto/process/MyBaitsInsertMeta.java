/*
 * Insert metadata holding the ordered column values; the constructor fixes the inherited type to
 * insert.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.process;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class MyBaitsInsertMeta extends MyBaitsDmlMeta {

    /**
     * 添加的列
     */
    private List<MyBaitsColumnValue> columns;

    public MyBaitsInsertMeta() {
        super("insert");
    }
}
