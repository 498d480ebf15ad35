/*
 * Severity levels for pre-check results, each carrying its lowercase level string.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

public enum PreCheckRuleEnum {
    SUCCESS("success"),
    WARNING("warning"),
    CRITICAL("critical"),
    ;

    private final String level;

    PreCheckRuleEnum(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}
