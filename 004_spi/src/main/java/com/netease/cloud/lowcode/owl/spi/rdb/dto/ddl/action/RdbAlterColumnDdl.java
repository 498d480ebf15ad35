/*
 * DTO for altering one column of a named table, holding two column descriptions. The constructor
 * sets the inherited action to "alterColumn", and Lombok equality compares only the fields
 * declared here, not inherited ones.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbAlterColumnDdl extends RdbDdlInfo {

    private String tableName;

    private RdbColumnInfo column;

    private RdbColumnInfo newColumn;

    public RdbAlterColumnDdl() {
        setAction("alterColumn");
    }


}
