/*
 * Single-row insert request listing each column with its NASL type and value; the constructor
 * fixes its action tag to insert.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbInsertParam extends RdbDmlParam {

    private List<RdbDmlColumnInfo> columns;

    public RdbInsertParam() {
        setAction("insert");
    }
}
