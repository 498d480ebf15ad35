/*
 * Lombok data holder describing a database plugin: its names, description, JDBC URL options, and
 * capability flags for auto-increment, multiple schemas and embedding.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import lombok.Data;

import java.util.List;

@Data
public class PluginJdbcInfo {

    private String databaseName;

    private String displayName;

    private String databaseDescription;

    private List<RdbJdbcUrlOption> configList;

    private Boolean supportSetAutoIncrement = true;

    private Boolean supportMultiSchema = false;

    private Boolean embedded = false;
}
