/*
 * Tests the SQL and MyBatis text that TestPlugin renders from the DTOs: DDL for tables, columns
 * and indexes, column types chosen from NASL mappings, insert, update, delete and select with
 * where trees, ordering and limits, and MyBatis inserts; its static helpers also build fixtures
 * for NaslTypeUtilsTest.
 */
package com.netease.cloud.lowcode.owl.spi.rdb;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbIndexInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDeleteParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDmlColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbDmlPrepareSql;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbInsertParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbSelectParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.RdbUpdateParam;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.order.RdbDmlOrderBy;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlAndCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlColumnCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlEqualsCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlInCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlLikeCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlOrCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlUnaryCustomCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where.DmlValueCondition;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.nasl.NaslType;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.MyBaitsBatchInsertMeta;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.MyBaitsColumnValue;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.MyBaitsInsertMeta;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.expression.ForeachMyBaitsExpression;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.process.expression.StringMyBaitsExpression;
import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class SqlTextTest {

    /**
     * One TestPlugin serves all tests; the expected strings fix its dialect, such as backtick
     * quoting and schema-qualified names.
     */
    private final TestPlugin plugin = new TestPlugin();

    @Test
    public void ddlSql() {
        // Neither column has a comment yet; the expected SQL shows a missing comment rendered as
        // comment "".
        RdbTableInfo table = table("s", "t", column("id", "bigint", null), column("name", "varchar(10)", null));
        // Both quote kinds in the comment come back escaped with a backslash.
        table.getColumns().get(1).setComment("it's \"x\"");
        assertEquals("CREATE TABLE `s`.`t` (\n`id` bigint comment \"\",\n`name` varchar(10) comment \"it\\'s \\\"x\\\"\")",
                plugin.toCreateTableSql(table));
        assertEquals("DROP TABLE `s`.`t`", plugin.toDropTableSql(table));
        // Only the target table's name is used, so its null schema does not matter.
        assertEquals("ALTER TABLE `s`.`t` RENAME TO `u`", plugin.toRenameTableSql(table, table(null, "u")));
        // No column type is given, so the type comes from the NASL Decimal with precision 8; the
        // expected decimal(8,2) shows scale filled with 2.
        RdbColumnInfo price = column("price", null, nasl("Decimal", null, Map.of("precision", "8")));
        price.setComment("p");
        assertEquals("ALTER TABLE `s`.`t` ADD COLUMN `price` decimal(8,2) comment \"p\"", plugin.toAddTableColumnSql(table, price));
        assertEquals("ALTER TABLE `s`.`t` DROP COLUMN `name`", plugin.toDropTableColumnSql(table, table.getColumns().get(1)));
        // The MODIFY clause takes its type from the new column, varchar(20), not the old
        // varchar(10).
        assertEquals("ALTER TABLE `s`.`t` MODIFY `name` varchar(20)",
                plugin.toAlterTableColumnSql(table, table.getColumns().get(1), column("name", "varchar(20)", null)));
        RdbIndexInfo unique = index("idx", "id", "name");
        unique.setUnique(true);
        assertEquals("CREATE UNIQUE INDEX `idx` ON `s`.`t`(`id`,`name`)", plugin.toAddTableIndexSql(table, unique));
        assertEquals("DROP INDEX `idx` ON `s`.`t`", plugin.toDropTableIndexSql(table, unique));
        // Renaming an index drops the old one and creates the new one; the new index is not
        // unique, which leaves a double space after CREATE.
        assertEquals("DROP INDEX `idx` ON `s`.`t`;CREATE  INDEX `idx2` ON `s`.`t`(`id`);",
                plugin.toRenameTableIndexSql(table, unique, index("idx2", "id")));
        // Truncation is expected with the bare, unquoted table name and a trailing semicolon.
        assertEquals("TRUNCATE TABLE t;", plugin.toTruncateTableSql(table));
    }

    @Test
    public void columnTypeFromNaslTypeMappings() {
        // default mapping with required option defaults; a storage type by name; Long falling back to Integer types
        assertEquals("varchar(255)", column("c", null, nasl("String", null, null)).getColumnType(plugin));
        // Naming a storage type picks that type with its default options, giving char(1).
        assertEquals("char(1)", column("c", null, nasl("String", "char", null)).getColumnType(plugin));
        assertEquals("int", column("c", null, nasl("Long", "int", null)).getColumnType(plugin));
        // An explicit column type wins over the NASL type.
        assertEquals("text", column("c", "text", nasl("String", null, null)).getColumnType(plugin));
    }

    @Test
    public void insertUpdateDeleteSql() {
        RdbInsertParam insert = new RdbInsertParam();
        insert.setSchemaName("s");
        insert.setTableName("t");
        insert.setColumns(Arrays.asList(value("id", "Long", 1L), value("name", "String", "a"),
                value("d", "Date", LocalDate.of(2024, 3, 7)), value("ok", "Boolean", false)));
        // Values appear both inline as literals and in the values list: the date prints quoted as
        // '2024-03-07' and the Boolean as false.
        RdbDmlPrepareSql sql = plugin.toInsertSql(insert);
        assertEquals("INSERT INTO `s`.`t` (`id`,`name`,`d`,`ok`) VALUES (1,'a','2024-03-07',false)", sql.getSql());
        assertEquals(Arrays.asList(1L, "a", LocalDate.of(2024, 3, 7), false), sql.getValues());

        RdbUpdateParam update = new RdbUpdateParam();
        update.setTableName("t");
        update.setColumns(Collections.singletonList(value("name", "String", "b")));
        // An update with no where condition is refused with LcapRdbPluginException.
        assertThrows(LcapRdbPluginException.class, () -> plugin.toUpdateSql(update));
        update.setWheres(new DmlEqualsCondition().left(col("id")).right(val("Long", 5L)));
        sql = plugin.toUpdateSql(update);
        // Here the SET value becomes ? and is the only entry in values, while the where value 5 is
        // written inline; with no schema the table name stands alone.
        assertEquals("UPDATE `t` SET `name`=? WHERE `id` = 5", sql.getSql());
        assertEquals(Collections.singletonList("b"), sql.getValues());

        RdbDeleteParam delete = new RdbDeleteParam();
        delete.setTableName("t");
        // A delete with no where condition is refused the same way.
        assertThrows(LcapRdbPluginException.class, () -> plugin.toDeleteSql(delete));
        DmlUnaryCustomCondition notX = new DmlUnaryCustomCondition().left(col("name")).right(val("String", "x"));
        // The custom operator is copied into the text as given, producing `name` <> 'x'.
        notX.setCustomOperator("<>");
        // Reuses the update's where tree; each side of the AND is wrapped in parentheses.
        delete.setWheres(new DmlAndCondition().left(update.getWheres()).right(notX));
        assertEquals("DELETE FROM `t` WHERE (`id` = 5) AND (`name` <> 'x')", plugin.toDeleteSql(delete).getSql());
    }

    @Test
    public void selectSqlWithWhereOrderAndLimit() {
        // Argument order is schema, table, columns, where, order terms, then two strings; "10" and
        // "5" render as LIMIT 10,5.
        RdbSelectParam select = new RdbSelectParam("s", "t", Arrays.asList(value("id", "Long", null), value("name", "String", null)),
                new DmlOrCondition().left(new DmlInCondition().left(col("id")).right(val("Long", Arrays.asList(1L, 2L))))
                        .right(new DmlLikeCondition().left(col("name")).right(val("String", "a"))),
                Arrays.asList(new RdbDmlOrderBy("id", "DESC"), new RdbDmlOrderBy("name", "ASC")), "10", "5");
        // IN takes the list as (1,2), LIKE wraps the string in % on both sides, and order terms
        // join with comma and space.
        assertEquals("SELECT `id`,`name` FROM `s`.`t` WHERE (`id` IN (1,2)) OR (`name` like '%a%') ORDER BY `id` DESC, `name` ASC LIMIT 10,5",
                plugin.toSelectSql(select).getSql());

        // With no columns and only the last string set, the output selects * and has LIMIT 5
        // alone.
        RdbSelectParam page = new RdbSelectParam(null, "t", null, null, null, null, "5");
        assertEquals("SELECT *  FROM `t` LIMIT 5", plugin.toSelectSql(page).getSql());
        // Clearing the limit removes the LIMIT clause entirely.
        page.setLimit(null);
        page.setOrderBys(Collections.singletonList(new RdbDmlOrderBy("id", "ASC")));
        assertEquals("SELECT *  FROM `t` ORDER BY `id` ASC", plugin.toSelectSql(page).getSql());

        // Swapping sides puts a value on the left of LIKE, which rendering rejects.
        page.setWheres(new DmlLikeCondition().left(val("String", "a")).right(col("name")));
        assertEquals("like condition left must be column condition",
                assertThrows(LcapRdbPluginException.class, () -> plugin.toSelectSql(page)).getMessage());
    }

    @Test
    public void myBatisInsertLeavesOutAutoIncrementColumns() {
        // id is flagged auto-increment, so both expected statements list only name.
        List<MyBaitsColumnValue> columns = Arrays.asList(
                new MyBaitsColumnValue(new StringMyBaitsExpression("id"), new StringMyBaitsExpression("#{id}"), true),
                new MyBaitsColumnValue(new StringMyBaitsExpression("name"), new StringMyBaitsExpression("#{item.name}"), false));
        MyBaitsInsertMeta insert = new MyBaitsInsertMeta();
        insert.setTableName("t");
        insert.setColumns(columns);
        assertEquals("INSERT INTO t (name) VALUES (#{item.name})", plugin.dialogMyBaitsInsert(insert));
        // The separator is never set here, yet the expected tag shows separator ",".
        ForeachMyBaitsExpression foreach = new ForeachMyBaitsExpression();
        foreach.setCollection("list");
        foreach.setItem("item");
        // The foreach tag wraps only the value tuple; the second constructor argument is left
        // null.
        assertEquals("INSERT INTO t (name) VALUES <foreach collection=\"list\" item=\"item\" separator=\",\">(#{item.name})</foreach>",
                plugin.dialogMyBaitsBatchInsert(new MyBaitsBatchInsertMeta("t", null, columns, foreach)));
    }

    /**
     * Package-visible so NaslTypeUtilsTest can import it statically; options may be null.
     */
    static NaslType nasl(String name, String storageType, Map<String, String> options) {
        NaslType type = new NaslType();
        type.setName(name);
        type.setStorageType(storageType);
        type.setStorageOptions(options);
        return type;
    }

    static RdbColumnInfo column(String name, String type, NaslType naslType) {
        RdbColumnInfo column = new RdbColumnInfo();
        column.setColumnName(name);
        column.setColumnType(type);
        column.setNaslType(naslType);
        return column;
    }

    /**
     * Arrays.asList gives a fixed-size list over the given columns, so tests change columns in
     * place rather than adding them.
     */
    static RdbTableInfo table(String schema, String name, RdbColumnInfo... columns) {
        RdbTableInfo table = new RdbTableInfo();
        table.setSchemaName(schema);
        table.setTableName(name);
        table.setColumns(Arrays.asList(columns));
        return table;
    }

    /**
     * Column names keep argument order, which the expected index SQL follows.
     */
    private static RdbIndexInfo index(String name, String... columns) {
        RdbIndexInfo index = new RdbIndexInfo(name);
        index.setColumnNames(Arrays.asList(columns));
        return index;
    }

    /**
     * The NASL type carries only a name; storage type and options stay null.
     */
    private static RdbDmlColumnInfo value(String name, String naslType, Object value) {
        RdbDmlColumnInfo column = new RdbDmlColumnInfo();
        column.setColumnName(name);
        column.setNaslType(nasl(naslType, null, null));
        column.setColumnValue(value);
        return column;
    }

    private static DmlColumnCondition col(String name) {
        DmlColumnCondition column = new DmlColumnCondition();
        column.setColumnName(name);
        return column;
    }

    /**
     * Where-tree leaf holding a typed value; a List value renders as an IN list.
     */
    private static DmlValueCondition val(String naslType, Object value) {
        DmlValueCondition condition = new DmlValueCondition();
        condition.setNaslType(nasl(naslType, null, null));
        condition.setValue(value);
        return condition;
    }
}
