/*
 * Loads the "mysql" plug-in through RdbDataSourcePluginManager, checks that it came from its own
 * class loader, then connects with the plug-in's driver and URL. Against a live server it runs one
 * full cycle: drop the table if present, create it, add columns and an index, insert,
 * batch-insert, update, delete, select with OR, IN and LIKE, read metadata, and drop. The small
 * static builders make the DTOs. run and rows execute the generated SQL, binding values only where
 * it has placeholders.
 */
package com.netease.cloud.lowcode.example.mysql;

import com.netease.cloud.lowcode.owl.spi.rdb.RdbDataSourcePlugin;
import com.netease.cloud.lowcode.owl.spi.rdb.RdbDataSourcePluginManager;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDataSource;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbIndexInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbBatchInsertParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDeleteParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDmlColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDmlPrepareSql;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbInsertParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbSelectParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbUpdateParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.order.RdbDmlOrderBy;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlColumnCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlEqualsCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlInCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlLikeCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlOrCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlValueCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlWhereCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.nasl.NaslType;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.NaslTypeUtils;
import org.junit.Test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * Loads plugin.jar from target/plugins/mysql (built before the tests) through RdbDataSourcePluginManager and runs
 * its generated SQL on the MariaDB server that .ci/run starts. Settings: spi.mariadb.host/port/user/password/database
 * (system properties) or SPI_MARIADB_HOST/... (environment); defaults 127.0.0.1, 3306, spi, spi, spi_test.
 */
public class MysqlPluginOnMariaDbTest {

    /**
     * The test drops this table first when it exists, so a run left behind by a failed assertion
     * does not block the next one.
     */
    private static final String TABLE = "spi_orders";

    /**
     * A system property wins over the environment variable, which wins over the default: for
     * "host" the order is spi.mariadb.host, then SPI_MARIADB_HOST, then the default.
     */
    private static String setting(String name, String defaultValue) {
        String env = System.getenv("SPI_MARIADB_" + name.toUpperCase());
        return System.getProperty("spi.mariadb." + name, env != null ? env : defaultValue);
    }

    @Test
    public void pluginJarSqlRunsOnMariaDb() throws Exception {
        // spi.plugin.dir overrides the default directory; it is set before the lookup below.
        RdbDataSourcePluginManager.setPluginRepositoryPath(System.getProperty("spi.plugin.dir", "target/plugins"));
        RdbDataSourcePlugin plugin = RdbDataSourcePluginManager.getPlugin("mysql");
        assertEquals("mysql", plugin.dbType());
        // A different class loader shows that the plug-in was loaded from the jar, not from the
        // test's class path.
        assertNotSame(getClass().getClassLoader(), plugin.getClass().getClassLoader());

        String db = setting("database", "spi_test");
        RdbDataSource dataSource = new RdbDataSource();
        dataSource.setHost(setting("host", "127.0.0.1"));
        dataSource.setPort(Integer.valueOf(setting("port", "3306")));
        dataSource.setDatabaseName(db);
        Properties login = new Properties();
        login.setProperty("user", setting("user", "spi"));
        login.setProperty("password", setting("password", "spi"));

        // Connects through the plug-in's driver directly, with user and password in Properties.
        // try-with-resources closes the connection even when an assertion fails.
        try (Connection c = plugin.getJdbcDriver(dataSource).connect(plugin.getJdbcUrl(dataSource), login)) {
            RdbTableInfo table = new RdbTableInfo();
            table.setSchemaName(db);
            table.setTableName(TABLE);
            if (plugin.showTables(c, db).contains(TABLE)) {
                run(c, plugin.toDropTableSql(table));
            }
            // id and name carry explicit column types. price and paid carry only NASL types and
            // storage options, so the plug-in picks their SQL types; describeTable later reports
            // them as decimal(8,2) and tinyint(1).
            table.setColumns(Arrays.asList(column("id", "bigint", null), column("name", "varchar(64)", null)));
            run(c, plugin.toCreateTableSql(table));
            run(c, plugin.toAddTableColumnSql(table, column("price", null, nasl("Decimal", Map.of("precision", "8", "scale", "2")))));
            run(c, plugin.toAddTableColumnSql(table, column("paid", null, nasl("Boolean", null))));
            RdbIndexInfo index = new RdbIndexInfo("idx_name");
            index.setColumnNames(Collections.singletonList("name"));
            run(c, plugin.toAddTableIndexSql(table, index));

            RdbInsertParam insert = new RdbInsertParam();
            insert.setSchemaName(db);
            insert.setTableName(TABLE);
            insert.setColumns(Arrays.asList(value("id", "Long", 1L), value("name", "String", "apple"), value("paid", "Boolean", true)));
            // Only the SQL text is run, with no values, so this insert works only when toInsertSql
            // puts the values in as literals. It stores row 1 as apple with paid true and price
            // NULL.
            run(c, plugin.toInsertSql(insert).getSql());

            RdbBatchInsertParam batch = new RdbBatchInsertParam();
            batch.setSchemaName(db);
            batch.setTableName(TABLE);
            batch.setColumns(Arrays.asList(value("id", "Long", null), value("name", "String", null), value("price", "Decimal", null)));
            // Prices are passed as Double, Double and Integer and bound with setObject. After this
            // insert the table holds rows 1 apple, 2 banana, 3 cherry and 4 date.
            batch.setRows(Arrays.asList(Arrays.asList(2L, "banana", 2.5), Arrays.asList(3L, "cherry", 9.75),
                    Arrays.asList(4L, "date", 1)));
            // Prepared mode gives three groups of placeholders and nine values, which prepare
            // binds in order.
            run(c, plugin.toBatchInsertSql(batch, true));

            RdbUpdateParam update = new RdbUpdateParam();
            update.setSchemaName(db);
            update.setTableName(TABLE);
            update.setColumns(Collections.singletonList(value("name", "String", "blueberry")));
            update.setWheres(equalsId(2L));
            // The returned update count must be 1: row 2 becomes blueberry.
            assertEquals(1, run(c, plugin.toUpdateSql(update)));

            RdbDeleteParam delete = new RdbDeleteParam();
            delete.setSchemaName(db);
            delete.setTableName(TABLE);
            delete.setWheres(equalsId(3L));
            // Removes row 3, leaving ids 1, 2 and 4.
            assertEquals(1, run(c, plugin.toDeleteSql(delete)));

            DmlValueCondition ids = new DmlValueCondition();
            ids.setValue(Arrays.asList(1L, 2L, 3L));
            ids.setNaslType(nasl("Long", null));
            DmlValueCondition like = new DmlValueCondition();
            like.setValue("ate");
            like.setNaslType(nasl("String", null));
            DmlWhereCondition where = new DmlOrCondition().left(new DmlInCondition().left(col("id")).right(ids))
                    .right(new DmlLikeCondition().left(col("name")).right(like));
            RdbSelectParam select = new RdbSelectParam(db, TABLE, Collections.singletonList(value("name", "String", null)),
                    where, Collections.singletonList(new RdbDmlOrderBy("id", "DESC")), "1", "5");
            // The assertion expects only rows 2 and 1, in descending id order, with row 3 already
            // deleted.
            assertEquals(Arrays.asList("blueberry", "apple"), rows(c, plugin.toSelectSql(select)));

            assertTrue(plugin.showDatabases(c).contains(db));
            assertTrue(plugin.showTables(c, db).contains(TABLE));
            RdbTableInfo described = plugin.describeTable(c, db, TABLE);
            NaslTypeUtils.fillNaslType(described, plugin);
            // fillNaslType maps each column type to a NASL name. Each entry reads column:type:NASL
            // type, for example price:decimal(8,2):Decimal.
            assertEquals("id:bigint:Long name:varchar(64):String price:decimal(8,2):Decimal paid:tinyint(1):Boolean",
                    described.getColumns().stream().map(col -> col.getColumnName() + ":" + col.getColumnType() + ":"
                            + col.getNaslType().getName()).collect(Collectors.joining(" ")));
            List<RdbIndexInfo> indexes = plugin.showIndexes(c, db, TABLE);
            // Exactly one index is expected, so the created table must carry no index other than
            // idx_name.
            assertEquals(1, indexes.size());
            assertEquals("idx_name", indexes.get(0).getIndexName());
            assertEquals(Collections.singletonList("name"), indexes.get(0).getColumnNames());

            // After the drop, showTables must no longer list the table.
            run(c, plugin.toDropTableSql(table));
            assertTrue(!plugin.showTables(c, db).contains(TABLE));
        }
    }

    /**
     * options may be null for types without storage options.
     */
    private static NaslType nasl(String name, Map<String, String> options) {
        NaslType type = new NaslType();
        type.setName(name);
        type.setStorageOptions(options);
        return type;
    }

    private static RdbColumnInfo column(String name, String type, NaslType naslType) {
        RdbColumnInfo column = new RdbColumnInfo();
        column.setColumnName(name);
        column.setColumnType(type);
        column.setNaslType(naslType);
        return column;
    }

    /**
     * In batch columns value is null, because the batch's values come from its rows.
     */
    private static RdbDmlColumnInfo value(String name, String naslType, Object value) {
        RdbDmlColumnInfo column = new RdbDmlColumnInfo();
        column.setColumnName(name);
        column.setNaslType(nasl(naslType, null));
        column.setColumnValue(value);
        return column;
    }

    private static DmlColumnCondition col(String name) {
        DmlColumnCondition column = new DmlColumnCondition();
        column.setColumnName(name);
        return column;
    }

    /**
     * Builds the condition id = n with a Long NASL type.
     */
    private static DmlWhereCondition equalsId(long id) {
        DmlValueCondition value = new DmlValueCondition();
        value.setValue(id);
        value.setNaslType(nasl("Long", null));
        return new DmlEqualsCondition().left(col("id")).right(value);
    }

    private static void run(Connection c, String sql) throws Exception {
        // Wraps bare SQL with an empty value list; it works only when the SQL has no placeholders.
        run(c, new RdbDmlPrepareSql(sql, Collections.emptyList()));
    }

    /**
     * The placeholder count comes from ParameterMetaData, and values must hold at least that many
     * entries in order, or get(i) throws IndexOutOfBoundsException.
     */
    private static PreparedStatement prepare(Connection c, RdbDmlPrepareSql sql) throws Exception {
        PreparedStatement statement = c.prepareStatement(sql.getSql());
        // only SQL with ? placeholders takes its values as parameters; the rest carries literals
        for (int i = 0; i < statement.getParameterMetaData().getParameterCount(); i++) {
            statement.setObject(i + 1, sql.getValues().get(i));
        }
        return statement;
    }

    /**
     * Returns the update count, which the update and delete checks compare with 1.
     */
    private static int run(Connection c, RdbDmlPrepareSql sql) throws Exception {
        try (PreparedStatement statement = prepare(c, sql)) {
            return statement.executeUpdate();
        }
    }

    /**
     * Collects column 1 of each row as a string; the statement and the result set are both closed.
     */
    private static List<String> rows(Connection c, RdbDmlPrepareSql sql) throws Exception {
        List<String> rows = new ArrayList<>();
        try (PreparedStatement statement = prepare(c, sql); ResultSet rs = statement.executeQuery()) {
            while (rs.next()) {
                rows.add(rs.getString(1));
            }
        }
        return rows;
    }
}
