/*
 * Builds SQL text piece by piece, along with a column map and a list of variables, and merges
 * other instances into this one. Each join puts the current separator between the old text and the
 * new. The variants that take nextHyper then replace the separator for the join that follows. A
 * blank current SQL is replaced rather than joined.
 */
package com.netease.cloud.nasl.source.lang.sql;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class QueryDebugSource implements SqlSource {

    private String sql;

    private Map<String, String> columnMap;

    private List<QueryDebugVariable> variables;

    /**
     * Separator used for the next join; it starts as a single space.
     */
    private String hyper = " ";

    @Override
    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public Map<String, String> getColumnMap() {
        return columnMap;
    }

    public void setColumnMap(Map<String, String> columnMap) {
        this.columnMap = columnMap;
    }

    public List<QueryDebugVariable> getVariables() {
        return variables;
    }

    public void setVariables(List<QueryDebugVariable> variables) {
        this.variables = variables;
    }

    /**
     * Example: with sql "SELECT a" and a space as hyper, appendSql("FROM t") gives "SELECT a FROM
     * t". The method returns this for chaining.
     */
    public QueryDebugSource appendSql(String sql) {
        if (StringUtils.isBlank(this.sql)) {
            this.sql = sql;
        } else {
            this.sql = this.sql + hyper + sql;
        }

        return this;
    }

    /**
     * The old separator joins this piece, and nextHyper is stored afterwards. Example from blank
     * sql: appendSql("a", ",") followed by appendSql("b") gives "a,b".
     */
    public QueryDebugSource appendSql(String sql, String nextHyper) {
        if (StringUtils.isBlank(this.sql)) {
            this.sql = sql;
        } else {
            this.sql = this.sql + hyper + sql;
        }

        hyper = nextHyper;

        return this;
    }

    public QueryDebugSource append(QueryDebugSource source) {
        if (null == source) {
            return this;
        }

        if (StringUtils.isBlank(this.getSql()) && StringUtils.isNotBlank(source.getSql())) {
            this.sql = source.getSql();
        } else if (StringUtils.isNotBlank(source.getSql())) {
            this.sql = this.sql + hyper + source.getSql();
        }

        // When this map is null, the source's map object is adopted, so later putAll calls also
        // change it; on duplicate keys the source's value wins.
        if (null != source.getColumnMap()) {
            if (null == this.columnMap) {
                this.columnMap = source.getColumnMap();
            } else {
                this.columnMap.putAll(source.getColumnMap());
            }
        }

        // Variables follow the same rule as the column map; duplicates are appended, not removed.
        if (null != source.getVariables()) {
            if (null == this.variables) {
                this.variables = source.getVariables();
            } else {
                this.variables.addAll(source.getVariables());
            }
        }

        return this;
    }

    public QueryDebugSource append(QueryDebugSource source, String nextHyper) {
        if (null == source) {
            return this;
        }

        if (StringUtils.isBlank(this.getSql()) && StringUtils.isNotBlank(source.getSql())) {
            this.sql = source.getSql();
        } else if (StringUtils.isNotBlank(source.getSql())) {
            this.sql = this.sql + hyper + source.getSql();
        }
        // The separator changes even when the source's SQL was blank and nothing was joined.
        this.hyper = nextHyper;

        if (null != source.getColumnMap()) {
            if (null == this.columnMap) {
                this.columnMap = source.getColumnMap();
            } else {
                this.columnMap.putAll(source.getColumnMap());
            }
        }

        if (null != source.getVariables()) {
            if (null == this.variables) {
                this.variables = source.getVariables();
            } else {
                this.variables.addAll(source.getVariables());
            }
        }

        return this;
    }

}
