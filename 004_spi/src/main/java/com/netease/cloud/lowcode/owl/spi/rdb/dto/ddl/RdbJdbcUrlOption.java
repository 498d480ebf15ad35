package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import lombok.Data;

/**
 * jdbcUrl 的一个连接参数，来自 plugin_info.yaml 的 jdbcConnectionConfigInfo.configList
 */
@Data
public class RdbJdbcUrlOption {

    private String key;

    private String value;
}
