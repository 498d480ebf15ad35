/*
 * DDL request that adds one column to the named table; the request kind comes from the inherited
 * action field.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbAddColumnDdl extends RdbDdlInfo {

    private String tableName;

    private RdbColumnInfo column;

    /**
     * Fixing the tag here means every instance reports addColumn without the caller setting it.
     */
    public RdbAddColumnDdl() {
        setAction("addColumn");
    }
}
