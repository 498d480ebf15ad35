/*
 * Serves MySQL-compatible servers through the MariaDB driver. It builds the JDBC URL and driver
 * and reads catalog metadata from information_schema: databases, tables, indexes, columns and
 * table size. It also renders the MySQL forms of SQL fragments: backtick quoting, LIMIT, hex
 * binary literals, AUTO_INCREMENT and multi-row INSERT. All metadata reads go through the private
 * query helper, which binds string parameters in order, maps each row with a RowMapper and wraps
 * SQLException in LcapRdbPluginException.
 */
package com.netease.cloud.lowcode.example.mysql;

import com.netease.cloud.lowcode.owl.spi.rdb.AbstractRdbDataSourcePlugin;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDataSource;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbIndexInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbJdbcUrlOption;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbSequenceInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbBatchInsertParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDmlColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDmlPrepareSql;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.maven.MavenDependence;
import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.PluginUtils;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Example plug-in jar for the 004_spi database plug-in SPI: MySQL / MariaDB on MariaDB Connector/J.
 * Packed as plugin.jar with META-INF/services and plugin_info.yaml; the driver jar lies beside it.
 */
public class MysqlDataSourcePlugin extends AbstractRdbDataSourcePlugin {

    @Override
    public String getJdbcUrl(RdbDataSource dataSource) {
        // With setEmptyValue("") an empty option list adds nothing, not a lone "?"; options k1=v1
        // and k2=v2 give "?k1=v1&k2=v2".
        StringJoiner options = new StringJoiner("&", "?", "").setEmptyValue("");
        if (pluginJdbcInfo.getConfigList() != null) {
            for (RdbJdbcUrlOption option : pluginJdbcInfo.getConfigList()) {
                options.add(option.getKey() + "=" + option.getValue());
            }
        }
        return "jdbc:mariadb://" + dataSource.getHost() + ":" + dataSource.getPort() + "/"
                + PluginUtils.defaultIfNull(dataSource.getDatabaseName(), "") + options;
    }

    @Override
    public Driver getJdbcDriver(RdbDataSource dataSource) {
        // Returns a new driver instance on each call.
        return new org.mariadb.jdbc.Driver();
    }

    @Override
    public MavenDependence mavenDependence() {
        return new MavenDependence("org.mariadb.jdbc", "mariadb-java-client", "3.5.1");
    }

    @Override
    public List<String> showDatabases(Connection connection) {
        return query(connection, "SHOW DATABASES", rs -> rs.getString(1));
    }

    @Override
    public List<String> showTables(Connection connection, String databaseName) {
        // The schema name is the only bound parameter; views are excluded and names come back
        // sorted.
        return query(connection, "SELECT TABLE_NAME FROM information_schema.TABLES WHERE TABLE_SCHEMA = ?"
                + " AND TABLE_TYPE = 'BASE TABLE' ORDER BY TABLE_NAME", rs -> rs.getString(1), databaseName);
    }

    @Override
    public List<RdbIndexInfo> showIndexes(Connection connection, String databaseName, String rawTableName) {
        // The statistics view gives one row per indexed column, so the map folds them into one
        // entry per index. LinkedHashMap keeps the query's order.
        Map<String, RdbIndexInfo> indexes = new LinkedHashMap<>();
        query(connection, "SELECT INDEX_NAME, COLUMN_NAME, NON_UNIQUE FROM information_schema.STATISTICS"
                + " WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? ORDER BY INDEX_NAME, SEQ_IN_INDEX", rs -> {
            // The first row of an index creates it; a null column list marks that first row, so
            // unique and primary are set once. For an index idx_ab over a and b, rows (idx_ab, a,
            // 1) and (idx_ab, b, 1) give one entry with columns [a, b] that is not unique.
            RdbIndexInfo index = indexes.computeIfAbsent(rs.getString(1), RdbIndexInfo::new);
            if (index.getColumnNames() == null) {
                index.setColumnNames(new ArrayList<>());
                index.setUnique(rs.getInt(3) == 0);
                index.setPrimary("PRIMARY".equals(index.getIndexName()));
            }
            index.getColumnNames().add(rs.getString(2));
            // The list that query builds from these return values is discarded; the result is
            // taken from the map.
            return index;
        }, databaseName, rawTableName);
        return new ArrayList<>(indexes.values());
    }

    @Override
    public RdbTableInfo describeTable(Connection connection, String databaseName, String rawTableName) {
        RdbTableInfo table = new RdbTableInfo();
        table.setSchemaName(databaseName);
        table.setTableName(rawTableName);
        // ORDINAL_POSITION keeps the table's column order. COLUMN_TYPE is the full type, for
        // example decimal(8,2). IS_NULLABLE "NO" means not null, EXTRA containing auto_increment
        // marks auto-increment, and COLUMN_KEY "PRI" marks a primary-key column.
        table.setColumns(query(connection, "SELECT COLUMN_NAME, COLUMN_TYPE, COLUMN_COMMENT, COLUMN_DEFAULT, IS_NULLABLE,"
                + " EXTRA, COLUMN_KEY FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?"
                + " ORDER BY ORDINAL_POSITION", rs -> {
            RdbColumnInfo column = new RdbColumnInfo();
            column.setColumnName(rs.getString(1));
            column.setColumnType(rs.getString(2));
            column.setComment(rs.getString(3));
            column.setDefaultValue(rs.getString(4));
            column.setNotNull("NO".equals(rs.getString(5)));
            column.setAutoIncrement(rs.getString(6).contains("auto_increment"));
            column.setPrimaryKey("PRI".equals(rs.getString(7)));
            return column;
        }, databaseName, rawTableName));
        return table;
    }

    @Override
    public List<RdbSequenceInfo> showSequences(Connection connection, String databaseName) {
        // No sequences are reported: the list is always empty.
        return Collections.emptyList();
    }

    @Override
    public long tableSize(Connection connection, String databaseName, String rawTableName) {
        List<Long> size = query(connection, "SELECT DATA_LENGTH + INDEX_LENGTH FROM information_schema.TABLES"
                + " WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?", rs -> rs.getLong(1), databaseName, rawTableName);
        // A table that is not found gives no row and so -1. If the SQL sum is NULL, getLong reads
        // it as 0.
        return size.isEmpty() ? -1 : size.get(0);
    }

    @Override
    public String toSetAutoIncrement(RdbTableInfo tableInfo, RdbColumnInfo columnInfo, long autoIncrement,
                                     boolean isCloseable) {
        // Schema s, table t and value 100 give ALTER_TABLE_SQL_PREFIX, the wrapped s and t name,
        // then " AUTO_INCREMENT = 100".
        return ALTER_TABLE_SQL_PREFIX + wrapTableName(tableInfo.getSchemaName(), tableInfo.getTableName())
                + " AUTO_INCREMENT = " + autoIncrement;
    }

    /**
     * Multi-row INSERT; prepared: one ? per value, in row order; else literal values.
     */
    @Override
    public RdbDmlPrepareSql toBatchInsertSql(RdbBatchInsertParam insert, boolean isPrepared) {
        // Columns a and b become " (`a`,`b`) VALUES ".
        StringJoiner columns = new StringJoiner(",", " (", ") VALUES ");
        for (RdbDmlColumnInfo column : insert.getColumns()) {
            columns.add(wrapKeyword(column.getColumnName()));
        }
        StringJoiner rows = new StringJoiner(",");
        List<Object> values = new ArrayList<>();
        // Every value goes into values in row-major order, whatever isPrepared is. A value's type
        // is taken from the column at the same index, so a row longer than the column list throws
        // IndexOutOfBoundsException. Two rows of three values give "(?,?,?),(?,?,?)" and six
        // values.
        for (List<Object> row : insert.getRows()) {
            StringJoiner rowText = new StringJoiner(",", "(", ")");
            for (int i = 0; i < row.size(); i++) {
                rowText.add(isPrepared ? "?" : wrapValue(insert.getColumns().get(i).getNaslType(), row.get(i)));
                values.add(row.get(i));
            }
            rows.add(rowText.toString());
        }
        // Gives, for example, INSERT INTO plus the table name, " (`a`,`b`) VALUES (?,?),(?,?)".
        return new RdbDmlPrepareSql("INSERT INTO " + wrapTableName(insert.getSchemaName(), insert.getTableName())
                + columns + rows, values);
    }

    @Override
    public String wrapKeyword(String keyword) {
        // Doubling inner backticks keeps the name one identifier: a`b becomes `a``b`.
        return "`" + keyword.replace("`", "``") + "`";
    }

    @Override
    public String wrapLimitClause(String selectStatement, String limit, String orderByClause) {
        // "SELECT x FROM t", limit "10" and "ORDER BY id" give "SELECT x FROM t ORDER BY id LIMIT
        // 10"; an empty order clause adds nothing.
        return selectStatement + (PluginUtils.isEmpty(orderByClause) ? "" : " " + orderByClause) + " LIMIT " + limit;
    }

    @Override
    public String wrapBinaryValue(String binaryValue) {
        // A hex string such as 0AFF becomes X'0AFF'; null becomes an empty string.
        return binaryValue == null ? "" : "X'" + binaryValue + "'";
    }

    /**
     * Unlike java.util.function.Function it may throw SQLException, so lambdas can call ResultSet
     * getters directly.
     */
    private interface RowMapper<T> {
        T map(ResultSet rs) throws SQLException;
    }

    /**
     * Parameters are bound as strings to positions 1 to n. The statement and the result set are
     * both closed. An SQLException from preparing, binding, executing or mapping is rethrown with
     * its message and cause. A query with no rows returns an empty list.
     */
    private static <T> List<T> query(Connection connection, String sql, RowMapper<T> mapper, String... params) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setString(i + 1, params[i]);
            }
            List<T> result = new ArrayList<>();
            try (ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    result.add(mapper.map(rs));
                }
            }
            return result;
        } catch (SQLException e) {
            throw new LcapRdbPluginException("查询数据库元数据失败: " + e.getMessage(), e);
        }
    }
}
