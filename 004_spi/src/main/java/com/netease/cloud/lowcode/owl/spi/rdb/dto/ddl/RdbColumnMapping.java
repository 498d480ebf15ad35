/*
 * Holds one database column type's mapping entry as plain Lombok data: the type name, a
 * default-mapping flag, its value range kept as strings, alternative names, and named options,
 * each option carrying its own bounds, requirement flag and default value.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 数据库字段类型与NASL类型的映射，来自插件的 plugin_info.yaml 中 columnTypeMappings
 */
@Data
public class RdbColumnMapping {

    private String columnType;

    private Boolean defaultMapping;

    private String maxValue;

    private String minValue;

    private List<String> alias;

    /**
     * 字段类型的选项，如 length、scale，按文件中的顺序
     */
    private Map<String, RdbColumnOptions> options;

    @Data
    public static class RdbColumnOptions {

        private String comment;

        private String desc;

        private String min;

        private String max;

        private Boolean require;

        private String defaultValue;
    }
}
