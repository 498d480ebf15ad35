/*
 * Update request holding the columns to set and the where condition. The constructor sets the
 * inherited action to "update", and equality ignores inherited fields.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlWhereCondition;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbUpdateParam extends RdbDmlParam {

    private List<RdbDmlColumnInfo> columns;
    private DmlWhereCondition wheres;

    public RdbUpdateParam() {
        setAction("update");
    }
}
