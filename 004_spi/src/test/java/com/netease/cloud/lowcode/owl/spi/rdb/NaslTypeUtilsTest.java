/*
 * Checks that filling NASL types on a table rewrites each column from its database type using
 * TestPlugin's mappings, normalises the column type and defaults, and leaves a column that already
 * has a NASL type untouched.
 */
package com.netease.cloud.lowcode.owl.spi.rdb;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.NaslTypeUtils;
import org.junit.Test;

import java.util.stream.Collectors;

import static com.netease.cloud.lowcode.owl.spi.rdb.SqlTextTest.column;
import static com.netease.cloud.lowcode.owl.spi.rdb.SqlTextTest.nasl;
import static com.netease.cloud.lowcode.owl.spi.rdb.SqlTextTest.table;
import static org.junit.Assert.assertEquals;

public class NaslTypeUtilsTest {

    @Test
    public void fillNaslTypeMapsDatabaseTypes() {
        // Column positions matter below: b is the fifth column and day the sixth, the only two
        // given defaults.
        RdbTableInfo table = table("s", "t", column("i", "INT(11)", null), column("a", "integer", null),
                column("v", "varchar(64)", null), column("d", "decimal(10, 2)", null), column("b", "tinyint(1)", null),
                column("day", "date", null), column("g", "geometry", null), column("kept", "whatever", nasl("Long", "x", null)));
        // A default of "0" on the tinyint(1) column comes back as false once it maps to Boolean.
        table.getColumns().get(4).setDefaultValue("0");
        // The date default is expected to come back as null after filling.
        table.getColumns().get(5).setDefaultValue("2020-01-01");
        NaslTypeUtils.fillNaslType(table, new TestPlugin());
        // Each segment reads name, column type, NASL name, storage type, options, default; for
        // example INT(11) becomes column type int with NASL Integer, and decimal(10, 2) yields
        // options precision 10 and scale 2.
        assertEquals("i int Integer int null null | a int Integer int null null | v varchar(64) String varchar {length=64} null"
                        + " | d decimal(10, 2) Decimal decimal {precision=10, scale=2} null | b tinyint(1) Boolean tinyint(1) null false"
                        + " | day date Date date null null | g geometry String geometry null null | kept whatever Long x null null",
                table.getColumns().stream().map(NaslTypeUtilsTest::describe).collect(Collectors.joining(" | ")));
    }

    /**
     * Copying options into a TreeMap sorts the keys, so the printed map does not depend on the
     * source map's order.
     */
    private static String describe(RdbColumnInfo c) {
        return String.join(" ", c.getColumnName(), c.getColumnType(), c.getNaslType().getName(), c.getNaslType().getStorageType(),
                c.getNaslType().getStorageOptions() == null ? "null" : new java.util.TreeMap<>(c.getNaslType().getStorageOptions()).toString(),
                String.valueOf(c.getDefaultValue()));
    }
}
