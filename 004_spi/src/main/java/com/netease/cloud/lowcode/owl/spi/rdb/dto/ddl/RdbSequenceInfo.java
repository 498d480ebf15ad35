/*
 * Sequence DTO that holds the bounds, step and last number as strings rather than numbers.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import lombok.Data;

@Data
public class RdbSequenceInfo {

    private String sequenceName;
    private String minValue;
    private String maxValue;
    private String incrementBy;
    private String lastNumber;
}
