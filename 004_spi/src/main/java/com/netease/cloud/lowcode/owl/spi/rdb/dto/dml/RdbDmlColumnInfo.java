/*
 * Describes one column in a DML statement and works out its storage type. The plugin overload
 * fetches the plugin's mappings from NASL type name to column mappings and passes them to the map
 * overload. That overload returns an explicit columnType unchanged. Otherwise it derives a type
 * from naslType in one of two ways: the first mapping whose alias contains the NASL storage type,
 * or, when there is no storage type, the first mapping in the list, with storage options appended
 * in either case.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml;

import com.netease.cloud.lowcode.owl.spi.rdb.RdbDataSourcePlugin;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnMapping;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.nasl.NaslType;
import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.PluginUtils;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.StorageTypeOptionEnum;
import lombok.Data;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

@Data
public class RdbDmlColumnInfo {

    private String columnName;
    private String columnType;
    private Object columnValue;
    private NaslType naslType;

    /**
     * Rejects a null plugin before reading its mappings. Callers of the map overload must pass a
     * non-null map themselves.
     */
    public String getColumnType(RdbDataSourcePlugin rdbDataSourcePlugin) {
        if (null == rdbDataSourcePlugin) {
            throw new LcapRdbPluginException("数据源插件不能为空");
        }

        Map<String, List<RdbColumnMapping>> columnMappings = rdbDataSourcePlugin.getDbColumnTypeMappings();

        return getColumnType(columnMappings);
    }

    public String getColumnType(Map<String, List<RdbColumnMapping>> columnMappings) {
        if (PluginUtils.isEmpty(columnType) && null != naslType) {
            // An empty mapping table is refused only when a type has to be derived; a set
            // columnType never looks at it.
            if (columnMappings.isEmpty()) {
                throw new LcapRdbPluginException("非法数据源插件");
            }
            // Collectors.toMap throws IllegalStateException if this list holds two mappings with
            // the same column type.
            List<RdbColumnMapping> rdbColumnMappings = columnMappings.get(naslType.getName());

            // a NASL type without mappings keeps its own storage type
            Map<String, RdbColumnMapping> rdbColumnMappingMap = rdbColumnMappings == null ? Collections.emptyMap()
                    : rdbColumnMappings.stream()
                    .collect(Collectors.toMap(RdbColumnMapping::getColumnType, Function.identity()));
            String sourceColumnType = naslType.getStorageType();
            // With no mappings for this NASL type, the storage type is returned as it is, which
            // may be null.
            if (!PluginUtils.isEmpty(rdbColumnMappings)) {
                RdbColumnMapping defaultColumnMapping = rdbColumnMappings.get(0);
                if (!PluginUtils.isEmpty(sourceColumnType)) {
                    // The first alias match ends the loop. If nothing matches, the raw storage
                    // type is returned without options.
                    for (Map.Entry<String, RdbColumnMapping> entry : rdbColumnMappingMap.entrySet()) {
                        if (entry.getValue().getAlias().contains(sourceColumnType)) {
                            sourceColumnType =
                                    entry.getKey() + StorageTypeOptionEnum.appendOptions(naslType.getStorageOptions(),
                                            entry.getValue());
                            break;
                        }
                    }
                } else {
                    // With no storage type given, the first mapping serves as the default column
                    // type.
                    sourceColumnType =
                            defaultColumnMapping.getColumnType() + StorageTypeOptionEnum.appendOptions(naslType.getStorageOptions(),
                                    defaultColumnMapping);
                }

            }

            return sourceColumnType;
        }
        // Also reached when naslType is null, so an empty columnType may be returned.
        return this.columnType;
    }


    public RdbDmlColumnInfo() {

    }

    /**
     * Copies name, type and NASL type from a DDL column. columnValue stays null, and a null
     * argument throws NullPointerException.
     */
    public RdbDmlColumnInfo(RdbColumnInfo rdbColumnInfo) {
        this.columnName = rdbColumnInfo.getColumnName();
        this.columnType = rdbColumnInfo.getColumnType();
        this.naslType = rdbColumnInfo.getNaslType();
    }

}
