/*
 * Names the data operations and resolves an action string to one of them.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

public enum DmlActionEnum {

    INSERT("insert"),

    BATCH_INSERT("batchInsert"),

    DELETE("delete"),

    UPDATE("update"),

    SELECT("select"),

    // DML 未知操作
    UNSUPPORTED("unsupported");

    private final String action;

    DmlActionEnum(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * Case-insensitive: "BATCHINSERT" gives BATCH_INSERT. Null or unknown text gives UNSUPPORTED.
     */
    public static DmlActionEnum getDmlAction(String action) {
        for (DmlActionEnum dmlActionEnum : values()) {
            if (dmlActionEnum.getAction().equalsIgnoreCase(action)) {
                return dmlActionEnum;
            }
        }

        return UNSUPPORTED;
    }
}
