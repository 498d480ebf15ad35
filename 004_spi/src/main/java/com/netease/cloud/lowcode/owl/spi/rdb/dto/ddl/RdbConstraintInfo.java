package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import lombok.Data;

/**
 * 字段约束
 */
@Data
public class RdbConstraintInfo {
}
