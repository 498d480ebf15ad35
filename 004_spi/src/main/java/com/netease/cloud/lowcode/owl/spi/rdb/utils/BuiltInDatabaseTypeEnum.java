/*
 * Lists the database types that have built-in plugins and exposes their lower-case names as plugin
 * names.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 内置的几种插件
 */
public enum BuiltInDatabaseTypeEnum {

    MYSQL("mysql"),

    ORACLE("oracle"),

    DB2("db2"),

    DAMENG("dameng"),
    ;
    private final String dbType;

    BuiltInDatabaseTypeEnum(String dbType) {
        this.dbType = dbType;
    }

    public String getPluginName() {
        return this.dbType;
    }

    /**
     * 获取内置插件名字列表
     *
     * @return {@link List}<{@link String}>
     */
    public static List<String> getPluginNames() {
        // Builds a new list on every call, in declaration order: mysql, oracle, db2, dameng.
        // Callers may change it without affecting the enum.
        List<String> pluginNames = new ArrayList<>();
        for (BuiltInDatabaseTypeEnum builtInDatabaseTypeEnum: BuiltInDatabaseTypeEnum.values()) {
            pluginNames.add(builtInDatabaseTypeEnum.getPluginName());
        }

        return pluginNames;
    }
}
