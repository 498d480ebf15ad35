/*
 * DDL request naming only the table to drop; the constructor fixes the inherited action tag to
 * dropTable.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbDropTableDdl extends RdbDdlInfo {

    private String tableName;

    public RdbDropTableDdl() {
        setAction("dropTable");
    }
}
