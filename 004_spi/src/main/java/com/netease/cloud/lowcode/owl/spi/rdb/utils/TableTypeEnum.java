/*
 * Kinds of table objects, table or view, each holding its uppercase type string.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

public enum TableTypeEnum {
    TABLE("TABLE"),
    VIEW("VIEW"),
    ;

    private final String tableType;

    TableTypeEnum(String tableType) {
        this.tableType = tableType;
    }

    public String getTableType() {
        return tableType;
    }
}
