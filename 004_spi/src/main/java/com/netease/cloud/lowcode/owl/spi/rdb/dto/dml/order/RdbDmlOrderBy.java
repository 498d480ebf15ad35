/*
 * One ORDER BY term; the all-args constructor takes the column name first, then the direction.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.order;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RdbDmlOrderBy {

    private String columnName;

    /**
     * ASC 或 DESC
     */
    private String orderType;
}
