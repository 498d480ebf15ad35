/*
 * Select request holding the columns, aggregation, where condition, ordering, string offset and
 * limit, and a count flag. Both convenience constructors call this() first, so the "select" action
 * is set before the schema, table and other fields are filled in. Equality ignores inherited
 * fields such as the schema and table.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.order.RdbDmlOrderBy;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlWhereCondition;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbSelectParam extends RdbDmlParam {

    private List<RdbDmlColumnInfo> columns;
    private String aggregation;
    private DmlWhereCondition wheres;
    private List<RdbDmlOrderBy> orderBys;
    private String offset;
    private String limit;
    private Boolean returnCount;


    public RdbSelectParam() {
        setAction("select");
    }

    /**
     * Aggregation form. orderBys, offset, limit and returnCount stay null.
     */
    public RdbSelectParam(String schemaName, String tableName, List<RdbDmlColumnInfo> columns, String aggregation,
                          DmlWhereCondition wheres) {
        this();
        super.setSchemaName(schemaName);
        super.setTableName(tableName);
        this.columns = columns;
        this.aggregation = aggregation;
        this.wheres = wheres;
    }

    /**
     * Paging form. aggregation and returnCount stay null, and offset and limit stay strings, as
     * passed.
     */
    public RdbSelectParam(String schemaName, String tableName, List<RdbDmlColumnInfo> columns,
                          DmlWhereCondition wheres, List<RdbDmlOrderBy> orderBys, String offset, String limit) {
        this();
        super.setSchemaName(schemaName);
        super.setTableName(tableName);
        this.columns = columns;
        this.wheres = wheres;
        this.orderBys = orderBys;
        this.offset = offset;
        this.limit = limit;
    }
}
