/*
 * Names the schema, database, account and privilege operations and resolves an action string to
 * one of them, with UNSUPPORTED standing for anything unknown.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

public enum DdlActionEnum {

    ADD_COLUMN("addColumn"),

    ADD_INDEX("addIndex"),

    ADD_TABLE("addTable"),

    ALTER_COLUMN("alterColumn"),

    ALTER_INDEX("alterIndex"),

    ALTER_TABLE("alterTable"),

    DROP_COLUMN("dropColumn"),

    DROP_INDEX("dropIndex"),

    DROP_TABLE("dropTable"),

    SET_AUTO_INCREMENT("setAutoIncrement"),

    CREATE_DATABASE("createDatabase"),

    CREATE_DB_ACCOUNT("createDbAccount"),

    DELETE_DATABASE("deleteDatabase"),

    DELETE_DB_ACCOUNT("deleteDbAccount"),

    GRANT_PRIVILEGE("grantPrivilege"),
    // DDL 未知操作
    UNSUPPORTED("unsupported");

    private final String action;

    DdlActionEnum(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * Comparison ignores case, so "ADDCOLUMN" and "addcolumn" both give ADD_COLUMN. Null or
     * unknown text gives UNSUPPORTED, as does the literal "unsupported" itself.
     */
    public static DdlActionEnum getDdlAction(String action) {
        for (DdlActionEnum ddlActionEnum : values()) {
            if (ddlActionEnum.getAction().equalsIgnoreCase(action)) {
                return ddlActionEnum;
            }
        }

        return UNSUPPORTED;
    }
}
