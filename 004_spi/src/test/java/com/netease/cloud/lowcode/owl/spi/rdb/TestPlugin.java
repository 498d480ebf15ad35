/*
 * Test double of a relational data source plug-in that builds real SQL text in just two methods:
 * quoting an identifier in backticks and appending a LIMIT clause. Every other override throws
 * UnsupportedOperationException, so a test built on it can reach the base class and these two
 * builders but no connection, driver, metadata query or dependency lookup.
 */
package com.netease.cloud.lowcode.owl.spi.rdb;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDataSource;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbIndexInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbSequenceInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.maven.MavenDependence;

import java.sql.Connection;
import java.sql.Driver;
import java.util.List;

/** The least plug-in over AbstractRdbDataSourcePlugin, reading the test plugin_info.yaml; no database behind it. */
public class TestPlugin extends AbstractRdbDataSourcePlugin {

    /**
     * Plain concatenation with no escaping or null check: "order" gives "`order`", and a null
     * keyword gives "`null`".
     */
    @Override
    public String wrapKeyword(String keyword) {
        return "`" + keyword + "`";
    }

    /**
     * The order clause goes before LIMIT, with a separating space only when it is non-empty.
     * ("SELECT * FROM t", "10", "ORDER BY id") gives "SELECT * FROM t ORDER BY id LIMIT 10", and
     * an empty order clause gives "SELECT * FROM t LIMIT 10". A null order clause throws
     * NullPointerException at isEmpty.
     */
    @Override
    public String wrapLimitClause(String selectStatement, String limit, String orderByClause) {
        return selectStatement + (orderByClause.isEmpty() ? "" : " " + orderByClause) + " LIMIT " + limit;
    }

    /**
     * Fails at once, like each override below, so a test that reaches any of them stops with
     * UnsupportedOperationException rather than getting a silent default.
     */
    @Override
    public String getJdbcUrl(RdbDataSource dataSource) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Driver getJdbcDriver(RdbDataSource dataSource) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MavenDependence mavenDependence() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> showDatabases(Connection connection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> showTables(Connection connection, String databaseName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<RdbIndexInfo> showIndexes(Connection connection, String databaseName, String rawTableName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public RdbTableInfo describeTable(Connection connection, String databaseName, String rawTableName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<RdbSequenceInfo> showSequences(Connection connection, String databaseName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long tableSize(Connection connection, String databaseName, String rawTableName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toSetAutoIncrement(RdbTableInfo tableInfo, RdbColumnInfo columnInfo, long autoIncrement, boolean isCloseable) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String wrapBinaryValue(String binaryValue) {
        throw new UnsupportedOperationException();
    }
}
