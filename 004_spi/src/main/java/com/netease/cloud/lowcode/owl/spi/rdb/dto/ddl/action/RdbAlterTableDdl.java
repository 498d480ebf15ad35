/*
 * DDL request pairing a table's current description with newTable as its target; the constructor
 * fixes the inherited action tag to alterTable.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbAlterTableDdl extends RdbDdlInfo {

    private RdbTableInfo table;

    private RdbTableInfo newTable;

    public RdbAlterTableDdl() {
        setAction("alterTable");
    }
}
