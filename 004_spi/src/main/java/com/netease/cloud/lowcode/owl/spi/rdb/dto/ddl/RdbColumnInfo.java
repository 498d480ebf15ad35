/*
 * Describes one table column for DDL and resolves the database column type it should use. An
 * explicit columnType always wins. Otherwise the NASL type's storage type is matched against the
 * plugin's mappings for that NASL type name, then against a related type's mappings, and the
 * matched mapping's type gets storage options appended.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import com.netease.cloud.lowcode.owl.spi.rdb.RdbDataSourcePlugin;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.nasl.NaslType;
import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.NaslTypeEnum;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.PluginUtils;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.StorageTypeOptionEnum;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Data
public class RdbColumnInfo {

    /**
     * 字段名称
     */
    private String columnName;

    /**
     * 字段类型
     */
    private String columnType;

    /**
     * 注释
     */
    private String comment;

    /**
     * 默认值
     */
    private String defaultValue;

    /**
     * 是否非空
     */
    private Boolean notNull;

    /**
     * 自增
     */
    private Boolean autoIncrement;

    /**
     * 主键
     */
    private Boolean primaryKey = false;

    /**
     * NASL类型
     */
    private NaslType naslType;

    /**
     * 序列名
     */
    private String sequenceName;

    private List<RdbConstraintInfo> constraints;

    public RdbColumnInfo() {}

    /**
     * Sets only the name and sequence name; primaryKey stays false and every other field stays
     * null.
     */
    public RdbColumnInfo(String columnName, String sequenceName) {
        this.columnName = columnName;
        this.sequenceName = sequenceName;
    }

    /**
     * Rejects a null plugin, then resolves against the mappings the plugin reports.
     */
    public String getColumnType(RdbDataSourcePlugin plugin) {
        if (null == plugin) {
            throw new LcapRdbPluginException("数据源插件不能为空");
        }
        return getColumnType(plugin.getDbColumnTypeMappings());
    }

    /**
     * The mappings map is keyed by NASL type name. Derivation runs only when columnType is empty
     * and naslType is set.
     */
    public String getColumnType(Map<String, List<RdbColumnMapping>> columnMappings) {
        //如果自定义了类型，则直接返回自定义类型
        if (PluginUtils.isEmpty(columnType) && null != naslType) {
            // An empty mapping table is treated as an invalid plugin, but only when a type
            // actually has to be derived.
            if (columnMappings.isEmpty()) {
                throw new LcapRdbPluginException("非法数据源插件");
            }
            //获取当前该nasl数据类型对于的数据库字段类型
            List<RdbColumnMapping> rdbColumnMappings = columnMappings.get(naslType.getName());
            //inner storageType 内置的DBColumnType
            String sourceColumnType = naslType.getStorageType();
            // With no mappings for this NASL type, the storage type is returned as-is, possibly
            // empty.
            if (PluginUtils.isEmpty(rdbColumnMappings)) {
                return sourceColumnType;
            }
            //默认取内置第一个存储类型
            RdbColumnMapping defaultColumnMapping = rdbColumnMappings.get(0);
            //如果StorageType未自定义，则取默认映射
            if (PluginUtils.isEmpty(sourceColumnType)) {
                // With no storage type declared, the first mapping for the NASL type supplies the
                // type, and options are appended against that mapping.
                sourceColumnType = defaultColumnMapping.getColumnType();
                sourceColumnType += StorageTypeOptionEnum.appendOptions(naslType.getStorageOptions(), defaultColumnMapping);
                return sourceColumnType;
            }
            for (RdbColumnMapping rdbColumnMapping : rdbColumnMappings) {
                // The first mapping wins if its type equals the storage type ignoring case, or if
                // its alias list contains the storage type exactly. The mapping's own spelling
                // then replaces the declared one.
                if (rdbColumnMapping.getColumnType().equalsIgnoreCase(sourceColumnType)
                        //根据别名匹配
                        || rdbColumnMapping.getAlias().contains(sourceColumnType)) {
                    sourceColumnType = rdbColumnMapping.getColumnType();
                    sourceColumnType += StorageTypeOptionEnum.appendOptions(naslType.getStorageOptions(), rdbColumnMapping);
                    return sourceColumnType;
                }
            }

            //数值型基础字段兼容
            List<RdbColumnMapping> mergeRdbColumnMappings = new ArrayList<>();
            // Falls back to a wider family: Long tries the Integer mappings, Decimal tries Double,
            // and String tries Text.
            if (NaslTypeEnum.LONG.code.equalsIgnoreCase(naslType.getName())) {
                mergeRdbColumnMappings = columnMappings.get(NaslTypeEnum.INTEGER.code);
            } else if (NaslTypeEnum.DECIMAL.code.equalsIgnoreCase(naslType.getName())) {
                mergeRdbColumnMappings = columnMappings.get(NaslTypeEnum.DOUBLE.code);
            } else if (NaslTypeEnum.STRING.code.equalsIgnoreCase(naslType.getName())) {
                mergeRdbColumnMappings = columnMappings.get(NaslTypeEnum.TEXT.code);
            }
            for (RdbColumnMapping rdbColumnMapping : mergeRdbColumnMappings) {
                if (rdbColumnMapping.getColumnType().equalsIgnoreCase(sourceColumnType)
                        //根据别名匹配
                        || rdbColumnMapping.getAlias().contains(sourceColumnType)) {
                    sourceColumnType = rdbColumnMapping.getColumnType();
                    sourceColumnType += StorageTypeOptionEnum.appendOptions(naslType.getStorageOptions(), rdbColumnMapping);
                    return sourceColumnType;
                }
            }
            // When nothing matched, the declared storage type is returned unchanged and without
            // storage options.
            return sourceColumnType;
        } else {
            // An explicit columnType is returned without consulting the mappings, so the plugin
            // argument is not used.
            return columnType;
        }
    }
}
