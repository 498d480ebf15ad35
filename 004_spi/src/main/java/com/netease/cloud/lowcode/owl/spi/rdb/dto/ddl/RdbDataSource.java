/*
 * Plain Lombok data giving the host, port and database name of one relational connection.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import lombok.Data;

/**
 * 数据源连接信息，插件据此生成 jdbcUrl 和驱动
 */
@Data
public class RdbDataSource {

    private String host;

    private Integer port;

    private String databaseName;
}
