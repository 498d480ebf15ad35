/*
 * Resolves each database column's platform type (naslType) from the plugin's column type mappings
 * and normalises the column's type and default value along the way. The table overload only loops
 * over the columns and calls the column overload. That overload splits a type such as
 * "varchar(255)" into a base name and options, then scans the mapping groups keyed by naslType
 * code. It writes the NaslType name, storage type and storage options back onto the column.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

import com.netease.cloud.lowcode.owl.spi.rdb.RdbDataSourcePlugin;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnMapping;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbTableInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.nasl.NaslType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NaslTypeUtils {

    private NaslTypeUtils() {
    }

    /**
     * 填充所有naslType
     *
     * @param rdbTableInfo rdbTableInfo
     * @param plugin plugin
     */
    public static void fillNaslType(RdbTableInfo rdbTableInfo, RdbDataSourcePlugin plugin) {
        // Returns without change when the table, the plugin or the column list is null; an empty
        // list loops zero times.
        if (null == rdbTableInfo || null == plugin
                || null == rdbTableInfo.getColumns()) {
            return ;
        }

        for (RdbColumnInfo columnInfo: rdbTableInfo.getColumns()) {
            fillNaslType(columnInfo, plugin);
        }
    }

    /**
     * 填充natype
     *
     * @param rdbColumnInfo rdbColumnInfo
     * @param plugin plugin
     */
    public static void fillNaslType(RdbColumnInfo rdbColumnInfo, RdbDataSourcePlugin plugin) {
        // A column that already has a NaslType is skipped, so repeated calls change nothing.
        if (null != rdbColumnInfo.getNaslType()) {
            return;
        }
        Map<String, List<RdbColumnMapping>> columnMappings = plugin.getDbColumnTypeMappings();
        // Without mappings, the column keeps a null NaslType, and its type and default are left as
        // they were.
        if (null == columnMappings || columnMappings.isEmpty()) {
            return ;
        }
        rdbColumnInfo.setNaslType(new NaslType());

        // Needs a non-null column type. "VARCHAR(255)" becomes base "varchar", options ["255"] and
        // columnAppend "(255)". "decimal(10, 2)" yields "10" and " 2", and the spaces are stripped
        // later. Only the first parenthesised group is read.
        String columnType = rdbColumnInfo.getColumnType().toLowerCase();
        String columnAppend = "";
        String[] options = null;
        //给的是带括号的
        if (columnType.contains("(") && columnType.contains(")")) {
            int left = columnType.indexOf("(");
            int right = columnType.indexOf(")");
            String optionStr = columnType.substring(left + 1, right);
            options = optionStr.split(",");
            columnAppend = columnType.substring(left, right + 1);
            columnType = columnType.substring(0, left);
        }

        String naslType = null;
        String storageType = null;
        boolean isMatch = false;
        boolean needAppend = false;
        // The scan stops after a full-type match or after a default mapping whose options fit.
        // needAppend ends up reflecting the last mapping visited.
        for (Map.Entry<String, List<RdbColumnMapping>> mappingEntry: columnMappings.entrySet()) {
            if (isMatch) {
                break;
            }
            for (RdbColumnMapping mapping: mappingEntry.getValue()) {
                needAppend = !PluginUtils.isEmpty(mapping.getOptions());
                // A mapping equal to the whole lower-cased text, such as "varchar(255)", wins
                // outright and is stored as-is, with no options or suffix.
                if (!PluginUtils.isEmpty(columnAppend)
                        && (columnType + columnAppend).equals(mapping.getColumnType())) {
                    rdbColumnInfo.getNaslType().setStorageOptions(null);
                    needAppend = false;
                    columnType = mapping.getColumnType();
                    storageType = mapping.getColumnType();
                    naslType = mappingEntry.getKey();
                    //not default
                    isMatch = true;
                    break;
                }

                // On a base-name or alias match, the column type takes the mapping's spelling.
                // Enum groups still set the storage type but never choose the naslType. The first
                // matching non-enum group becomes the fallback naslType.
                if (mapping.getColumnType().equalsIgnoreCase(columnType)
                        || mapping.getAlias().contains(columnType)) {
                    columnType = mapping.getColumnType();
                    storageType = mapping.getColumnType();

                    if (NaslTypeEnum.ENUM.code.equals(mappingEntry.getKey())) {
                        // enum mappings are not used to decide the naslType
                        continue;
                    }

                    naslType = null == naslType ? mappingEntry.getKey() : naslType;

                    boolean lengthMatch = true;
                    // Values pair with the mapping's option keys by position, and pairing stops
                    // after the first misfit. When min equals max, the value must match as text.
                    // Otherwise it must lie within min and max inclusive, and non-numeric text
                    // fails. Example: length with min 1, max 65535 and value "255" fits. Values
                    // are stored even when they fail.
                    if (options != null && options.length > 0
                            && null != mapping.getOptions() && !mapping.getOptions().isEmpty()) {
                        rdbColumnInfo.getNaslType().setStorageOptions(new HashMap<>(options.length));
                        int i = 0;
                        for (String optionKey: mapping.getOptions().keySet()) {
                            if (i < options.length && lengthMatch) {
                                options[i] = options[i].replace(" ", "");
                                rdbColumnInfo.getNaslType().getStorageOptions().put(optionKey, options[i]);
                                String maxLength = mapping.getOptions().get(optionKey).getMax();
                                String minLength = mapping.getOptions().get(optionKey).getMin();
                                if (PluginUtils.isEmpty(maxLength) || PluginUtils.isEmpty(minLength)) {
                                    i++;
                                    continue;
                                }

                                if (maxLength.equals(minLength)) {
                                    lengthMatch = maxLength.equals(options[i]);
                                } else {
                                    try {
                                        lengthMatch = Integer.parseInt(options[i]) <= Integer.parseInt(maxLength)
                                        && Integer.parseInt(options[i]) >= Integer.parseInt(minLength);
                                    } catch (NumberFormatException e) {
                                        lengthMatch = false;
                                    }
                                }

                                i++;
                            } else {
                                break;
                            }
                        }
                    }

                    //length match -> default mapping
                    if (lengthMatch && Boolean.TRUE.equals(mapping.getDefaultMapping())) {
                        naslType = mappingEntry.getKey();
                        isMatch = true;
                        break;
                    }
                }
            }
        }

        // Re-adds the "(...)" suffix when needAppend is set. With no match, the storage type falls
        // back to the column type.
        columnType = needAppend ? columnType + columnAppend : columnType;
        rdbColumnInfo.getNaslType().setStorageType(PluginUtils.defaultIfNull(storageType, columnType));
        rdbColumnInfo.setColumnType(columnType);

        // Boolean defaults are normalised: "TRUE" gives "true", "0" or "-1" gives "false", and "1"
        // or any other text gives "true".
        if (NaslTypeEnum.isNoDefaultValueType(naslType)) {
            rdbColumnInfo.setDefaultValue(null);
        } else if (NaslTypeEnum.BOOLEAN.code.equals(naslType) && null != rdbColumnInfo.getDefaultValue()) {
            if ("true".equalsIgnoreCase(rdbColumnInfo.getDefaultValue())
                    || "false".equalsIgnoreCase(rdbColumnInfo.getDefaultValue())) {
                rdbColumnInfo.setDefaultValue(rdbColumnInfo.getDefaultValue().toLowerCase());
            } else if ("0".equals(rdbColumnInfo.getDefaultValue()) || rdbColumnInfo.getDefaultValue().startsWith("-")) {
                rdbColumnInfo.setDefaultValue(Boolean.FALSE.toString());
            } else {
                rdbColumnInfo.setDefaultValue(Boolean.TRUE.toString());
            }
        }

        // A column that no mapping matched is named String.
        rdbColumnInfo.getNaslType().setName(PluginUtils.defaultIfNull(naslType, NaslTypeEnum.STRING.code));
    }
}
