/*
 * DDL request removing one described index from the named table; the constructor fixes the
 * inherited action tag to dropIndex.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbIndexInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbDropIndexDdl extends RdbDdlInfo {

    private String tableName;

    private RdbIndexInfo index;

    public RdbDropIndexDdl() {
        setAction("dropIndex");
    }
}
