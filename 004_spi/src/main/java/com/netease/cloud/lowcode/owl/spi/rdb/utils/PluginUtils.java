/*
 * Static helpers for the RDB plugin layer: null defaulting, emptiness checks, precondition guards
 * that throw, quiet file deletion, and loading of a plugin's column type mappings.
 * parseColumnMappings first looks in a shared concurrent map keyed by plugin class name. It then
 * reads plugin_info.yaml through the plugin's class loader and turns its "columnTypeMappings"
 * section into RdbColumnMapping lists grouped by type code. While building each mapping it uses
 * defaultIfNull to fill missing fields.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

import com.netease.cloud.lowcode.owl.spi.rdb.RdbDataSourcePlugin;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnMapping;
import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import org.yaml.snakeyaml.Yaml;

/**
 * Holds only static members; the private constructor prevents instantiation.
 */
public final class PluginUtils {

    private PluginUtils() {
    }

    /**
     * 缓存每个插件的字段类型映射关系
     * K:插件类名, V:每个插件类型对应的字段类型映射 K:插件类型code, V:该类型对应的字段类型映射列表
     */
    private static Map<String, Map<String, List<RdbColumnMapping>>> pluginColumnMappings = new ConcurrentHashMap<>();

    /**
     * 字段类型映射文件
     */
    private static final String COLUMN_MAPPING_FILE = "plugin_info.yaml";

    public static <T> T defaultIfNull(T t, T defaultT) {
        return null == t ? defaultT : t;
    }

    /**
     * Returns null when either the value or the function is null, so a caller cannot tell a
     * skipped call from a function that itself returned null.
     */
    public static <T, R> R doIfNotNull(T t, Function<T, R> f) {
        if (null != t && null != f) {
            return f.apply(t);
        }
        return null;
    }

    public static boolean isEmpty(String str) {
        return null == str || str.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return null == collection || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }

    /**
     * The three precondition variants differ only in what is thrown: a new LcapRdbPluginException
     * built from the message, the given exception instance, or one produced by the supplier, which
     * is invoked only when the condition fails.
     */
    public static void precondition(boolean condition, String msg) {
        if (!condition) {
            throw new LcapRdbPluginException(msg);
        }
    }

    public static void precondition(boolean condition, RuntimeException e) {
        if (!condition) {
            throw e;
        }
    }

    public static void precondition(boolean condition, Supplier<RuntimeException> function) {
        if (!condition) {
            throw function.get();
        }
    }

    /**
     * The lookup key is the canonical class name, so plugin instances of the same class share one
     * entry. Throws LcapRdbPluginException when the file is empty or has no non-empty
     * columnTypeMappings section, and also when reading fails with an IOException, whose message
     * then names plugin.dbType().
     */
    public static Map<String, List<RdbColumnMapping>> parseColumnMappings(RdbDataSourcePlugin plugin) {
        // 缓存key.插件类名
        Map<String, List<RdbColumnMapping>> columnMappings = pluginColumnMappings.get(plugin.getClass().getCanonicalName());
        if (columnMappings != null) {
            return columnMappings;
        }

        // 该插件没有缓存，进行解析读取
        try (InputStream inputStream = plugin.getClass().getClassLoader().getResourceAsStream(COLUMN_MAPPING_FILE)) {
            Yaml yaml = new Yaml();
            // Expected shape: a top-level map whose columnTypeMappings key maps each type code to
            // a list of item maps.
            Map<String, Map<String, List<Map<String, ?>>>> map = yaml.load(inputStream);
            if (null == map || map.isEmpty()) {
                throw new LcapRdbPluginException(String.format("加载字段类型映射文件报错，请检查resources/%s文件", COLUMN_MAPPING_FILE));
            }
            Map<String, List<Map<String, ?>>> columnMappingsMap = map.get("columnTypeMappings");
            if (null == columnMappingsMap || columnMappingsMap.isEmpty()) {
                throw new LcapRdbPluginException(String.format("加载字段类型映射文件报错，请检查resources/%s文件", COLUMN_MAPPING_FILE));
            }
            // LinkedHashMap keeps the type codes in the order they appear in the YAML.
            columnMappings = new LinkedHashMap<>(columnMappingsMap.size());
            for (Map.Entry<String, List<Map<String, ?>>> entry : columnMappingsMap.entrySet()) {
                List<RdbColumnMapping> rdbColumnMappings = new ArrayList<>(entry.getValue().size());
                for (Map<String, ?> item : entry.getValue()) {
                    RdbColumnMapping rdbColumnMapping = new RdbColumnMapping();
                    rdbColumnMapping.setColumnType(defaultIfNull((String) item.get("columnType"), ""));
                    // Boolean.TRUE.equals turns a missing or non-boolean value into false, so
                    // defaultMapping is never null.
                    rdbColumnMapping.setDefaultMapping(defaultIfNull(Boolean.TRUE.equals(item.get("defaultMapping")), false));
                    rdbColumnMapping.setMaxValue(defaultIfNull((String) item.get("maxValue"), null));
                    rdbColumnMapping.setMinValue(defaultIfNull((String) item.get("minValue"), null));
                    // alias is kept only when it is a list; otherwise an empty list is set, so
                    // getAlias never returns null from this parser.
                    if (null != item.get("alias") && item.get("alias") instanceof List) {
                        rdbColumnMapping.setAlias((List<String>) item.get("alias"));
                    } else {
                        rdbColumnMapping.setAlias(Collections.emptyList());
                    }
                    // A default mapping is inserted at index 0 so it leads its list, e.g. items A,
                    // B(default), C become B, A, C; with two defaults A and B, the later one read
                    // ends first: B, A.
                    if(rdbColumnMapping.getDefaultMapping()) {
                        rdbColumnMappings.add(0, rdbColumnMapping);
                    } else {
                        rdbColumnMappings.add(rdbColumnMapping);
                    }
                    // Options are filled after the mapping is already in the list; this works
                    // because the list holds the same object. Option codes keep YAML order, and
                    // missing comment and desc become "", while min, max and defaultValue stay
                    // null.
                    if (null != item.get("options") && item.get("options") instanceof Map) {
                        Map<String, Map<String, ?>> options = (Map<String, Map<String, ?>>) item.get("options");
                        rdbColumnMapping.setOptions(new LinkedHashMap<>(options.size()));
                        for (Map.Entry<String, Map<String, ?>> optionEntry : options.entrySet()) {
                            RdbColumnMapping.RdbColumnOptions options1 = new RdbColumnMapping.RdbColumnOptions();
                            options1.setComment(defaultIfNull((String) optionEntry.getValue().get("comment"), ""));
                            options1.setDesc(defaultIfNull((String) optionEntry.getValue().get("desc"), ""));
                            options1.setMin(defaultIfNull((String) optionEntry.getValue().get("min"), null));
                            options1.setMax(defaultIfNull((String) optionEntry.getValue().get("max"), null));
                            options1.setRequire(defaultIfNull(Boolean.TRUE.equals(optionEntry.getValue().get("require")), false));
                            options1.setDefaultValue(defaultIfNull((String) optionEntry.getValue().get("defaultValue"), null));
                            rdbColumnMapping.getOptions().put(optionEntry.getKey(), options1);
                        }
                    }
                }
                columnMappings.put(entry.getKey(), rdbColumnMappings);
            }
            return columnMappings;
        } catch (IOException e) {
            throw new LcapRdbPluginException(String.format("插件%s加载字段类型映射文件报错，请检查resources/%s文件", plugin.dbType(), COLUMN_MAPPING_FILE), e);
        }
    }

    /**
     * Returns true only when Files.delete succeeds; any exception, including a missing file,
     * yields false.
     */
    public static boolean deleteFileQuietly(File file) {
        if (file == null) {
            return false;
        }
        try {
            Files.delete(file.toPath());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
