/*
 * Describes one table by schema and name together with its ordered column definitions.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import lombok.Data;

import java.util.List;

@Data
public class RdbTableInfo {

    private String schemaName;

    private String tableName;

    private List<RdbColumnInfo> columns;
}
