/*
 * DDL request creating a whole table from one table description, with the constructor fixing the
 * inherited action tag to addTable.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbAddTableDdl extends RdbDdlInfo {

    private RdbTableInfo table;

    public RdbAddTableDdl() {
        setAction("addTable");
    }
}
