/*
 * Models a literal value operand of a DML WHERE condition, together with the column type it should
 * be treated as. An explicitly set column type takes precedence. Without one, a NaslType is mapped
 * to a column type through the data source's mappings for that type name. The match is an alias
 * lookup of the storage type, with storage options appended from the chosen mapping.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.dml.where;

import com.netease.cloud.lowcode.owl.spi.rdb.RdbDataSourcePlugin;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnMapping;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.nasl.NaslType;
import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.PluginUtils;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.StorageTypeOptionEnum;
import lombok.Data;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Dml 变量
 */
@Data
public class DmlValueCondition extends DmlWhereCondition {

    /**
     * 值
     */
    private Object value;

    /**
     * 列类型
     * 需要考虑列类型参数化
     * e.g  varchar(255)
     */
    private String columnType;

    private NaslType naslType;

    /**
     * Sets the inherited operator to "value", which marks this node as a literal operand.
     */
    public DmlValueCondition() {
        this.setOperator("value");
    }

    /**
     * 优先使用元数据字段类型存储，如果数据库换了，根据naslType逆向推算最匹配的column类型
     *
     * @return String
     */
    public String getColumnType(RdbDataSourcePlugin plugin) {
        // A null plugin is an error; otherwise resolution uses the plugin's column type mappings.
        if (null == plugin) {
            throw new LcapRdbPluginException("数据源插件不能为空");
        }
        return getColumnType(plugin.getDbColumnTypeMappings());
    }

    /**
     * 优先使用元数据字段类型存储，如果数据库换了，根据naslType逆向推算最匹配的column类型
     *
     * @return String
     */
    public String getColumnType(Map<String, List<RdbColumnMapping>> columnMappings) {
        // The mapping lookup happens only if columnType is empty and naslType is non-null; in
        // every other case the stored columnType is returned. For example, storage type "text"
        // matching only a longtext mapping's aliases yields "longtext" plus that mapping's
        // options.
        if (PluginUtils.isEmpty(this.columnType) && null != this.naslType) {
            if (columnMappings.isEmpty()) {
                throw new LcapRdbPluginException("非法数据源插件");
            }
            List<RdbColumnMapping> rdbColumnMappings = columnMappings.get(this.naslType.getName());
            // Keying by column type means duplicate column types in the list make toMap throw
            // IllegalStateException. The search below also visits entries in map order, not list
            // order.
            Map<String, RdbColumnMapping> rdbColumnMappingMap = rdbColumnMappings.stream().collect(Collectors.toMap(RdbColumnMapping::getColumnType, Function.identity()));
            String sourceColumnType = this.naslType.getStorageType();
            if (!PluginUtils.isEmpty(rdbColumnMappings)) {
                RdbColumnMapping defaultColumnMapping = rdbColumnMappings.get(0);
                if (!PluginUtils.isEmpty(sourceColumnType)) {
                    for (Map.Entry<String, RdbColumnMapping> entry : rdbColumnMappingMap.entrySet()) {
                        // The loop stops at the first mapping whose aliases contain the storage
                        // type. If none does, the unmodified storage type is returned.
                        if (entry.getValue().getAlias().contains(sourceColumnType)) {
                            sourceColumnType = entry.getKey() + StorageTypeOptionEnum.appendOptions(this.naslType.getStorageOptions(), entry.getValue());
                            break;
                        }
                    }
                } else {
                    // With no storage type, the first mapping in the list is the fallback.
                    sourceColumnType = defaultColumnMapping.getColumnType() + StorageTypeOptionEnum.appendOptions(this.naslType.getStorageOptions(), defaultColumnMapping);
                }
            }
            return sourceColumnType;
        }
        return columnType;
    }
}
