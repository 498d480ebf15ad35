package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml;

import lombok.Data;

/**
 * DML 参数的公共部分，action 取 DmlActionEnum 的值
 */
@Data
public class RdbDmlParam {

    private String action;

    private String schemaName;

    private String tableName;
}
