/*
 * DDL request setting an auto-increment value on one column of the named table, with a Boolean
 * closeable flag; the constructor fixes the inherited action tag to setAutoIncrement.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbSetAutoIncrementDdl extends RdbDdlInfo {

    private String tableName;

    private RdbColumnInfo column;

    private Long autoIncrement;

    private Boolean closeable;

    public RdbSetAutoIncrementDdl() {
        setAction("setAutoIncrement");
    }
}
