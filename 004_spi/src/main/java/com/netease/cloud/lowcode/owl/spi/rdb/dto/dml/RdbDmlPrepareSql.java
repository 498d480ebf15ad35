/*
 * Pairs generated SQL text with its ordered parameter values; Lombok supplies both an empty and an
 * all-field constructor.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 生成的sql，及按顺序填入其中 ? 的值
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RdbDmlPrepareSql {

    private String sql;

    private List<Object> values;
}
