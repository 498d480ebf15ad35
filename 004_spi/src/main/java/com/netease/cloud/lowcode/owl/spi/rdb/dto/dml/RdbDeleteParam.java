/*
 * Delete request holding the where condition. The constructor sets the inherited action to
 * "delete", and equality skips inherited fields.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlWhereCondition;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbDeleteParam extends RdbDmlParam {

    private DmlWhereCondition wheres;

    public RdbDeleteParam() {
        setAction("delete");
    }
}
