/*
 * Names the storage type options and builds the parenthesized option suffix of a column type from
 * supplied values plus a mapping's option defaults.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbColumnMapping;

import java.util.Map;

public enum StorageTypeOptionEnum {
    LENGTH("length", "长度"),
    SCALE("scale", "精度"),
    PRECISION("precision", "有效位数"),
    DISPLAY_WIDTH("displayWidth", "展示位数(mysql)"),
    ;

    public final String code;
    public final String desc;
    StorageTypeOptionEnum(String code, String desc) {
      this.code = code;
      this.desc = desc;
    }

    /**
     * 按照选项数据和字段映射关系列表，添加选项
     */
    public static String appendOptions(Map<String, String> options, RdbColumnMapping defaultColumnMapping) {
        // Returns "" when the mapping defines no options; the supplied options map itself may be
        // null.
        if (null == defaultColumnMapping.getOptions() || defaultColumnMapping.getOptions().isEmpty()) {
            return "";
        }
        // Walks the mapping's options in their stored order. A supplied value wins; otherwise the
        // default is used only if the option is required and its default is non-empty. Example:
        // options length (required, default 255) and scale, with input {scale: 2}, give "(255,2)".
        StringBuilder stringBuilder = new StringBuilder("(");
        // The separator is empty before the first appended value and becomes a comma after it.
        String hyper = "";
        for (Map.Entry<String, RdbColumnMapping.RdbColumnOptions> defaultOption : defaultColumnMapping.getOptions().entrySet()) {
            if (null != options && options.containsKey(defaultOption.getKey())) {
                stringBuilder.append(hyper);
                stringBuilder.append(options.get(defaultOption.getKey()));
                hyper = ",";
                continue;
            }
            if (!PluginUtils.isEmpty(defaultOption.getValue().getDefaultValue()) &&  Boolean.TRUE.equals(defaultOption.getValue().getRequire())) {
                stringBuilder.append(hyper);
                stringBuilder.append(defaultOption.getValue().getDefaultValue());
                hyper = ",";
            }
        }
        stringBuilder.append(")");
        String result = stringBuilder.toString();
        // When nothing was appended, the bare "()" collapses to "".
        return "()".equals(result) ? "" : result;
    }
}
