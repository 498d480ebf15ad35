/*
 * DDL request naming a database to delete, with the constructor fixing the inherited action tag to
 * deleteDatabase.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbDeleteDatabaseDdl extends RdbDdlInfo {

    private String databaseName;

    public RdbDeleteDatabaseDdl() {
        setAction("deleteDatabase");
    }
}
