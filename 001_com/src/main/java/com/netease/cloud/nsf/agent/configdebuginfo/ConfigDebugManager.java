/*
 * Keeps one process-wide map of debug configuration entries, filled through putAll, and renders it
 * on request. getDebugConfig filters the entries by key prefix and sorts them by key. For type
 * "json" it returns a list of key/value objects. Otherwise it builds an HTML page with two tables:
 * these entries, and the start parameters from GlobalConfigManager filtered the same way. The map
 * is a static HashMap with no synchronization, and getDebugConfigs returns that same instance.
 */
package com.netease.cloud.nsf.agent.configdebuginfo;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class ConfigDebugManager {

    private static HashMap<String, String> combinedDebugConfigMap = new HashMap<>();

    public static void putAll(Map<String, String> configMap) {
        // A later entry overwrites an earlier one with the same key. Nothing shown here removes
        // entries.
        combinedDebugConfigMap.putAll(configMap);
    }

    public static HashMap<String, String> getDebugConfigs() {
        // Returns the live map rather than a copy, so a caller's changes show up in later dumps.
        return combinedDebugConfigMap;
    }

    /**
     * One key/value row of the dump. The json caller gets a list of these, and the HTML branch
     * reads their private fields directly, which the enclosing class is allowed to do.
     */
    private static class ConfigValue{
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public ConfigValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     *  Dump static properties and agent info, as a list for "json" or as an HTML page otherwise
     */
    public static Object getDebugConfig(String preFix, String type) {
        List<ConfigValue> dumpedConfigList = new ArrayList<>();
        HashMap<String, String> staticProperties = combinedDebugConfigMap;
        if(staticProperties.size() != 0) {
            // The TreeSet sorts keys in natural String order so output is stable. For example,
            // keys b, a.x and a dump as a, a.x, b.
            SortedSet<String> keys = new TreeSet<>(staticProperties.keySet());
            for (String configKey : keys) {
                // When StringUtils.isEmpty reports the prefix empty, every key is kept. With
                // prefix "nsf.", "nsf.boot" is kept and "hystrix.x" is skipped.
                if (!StringUtils.isEmpty(preFix) && !configKey.startsWith(preFix)) {
                    continue;
                }
                dumpedConfigList.add(new ConfigValue(configKey, staticProperties.get(configKey)));
            }
        }

        // The comparison ignores case, so "JSON" also returns the list. Any other value, including
        // null, falls through to HTML.
        if("json".equalsIgnoreCase(type)){
            return dumpedConfigList;
        }else{
            StringBuilder sb = new StringBuilder();
            final String cssStyle = "p{font-size:14px;color:#444;margin:6px; margin-top:15px;}" +
                    "table {max-width: 100%;background-color: transparent; font-size:13px;border-collapse: collapse;border-spacing: 0; color:#424163}" +
                    "th, td {background: #fff;padding: 2px 7px;border: 1px solid #e1e1e1; }" +
                    "th { background: #f0f0f0; }" +
                    "tr:nth-child(odd) td { background: #f2f2f2; }" +
                    "table caption { padding: 0 0 7px 0;width: auto;font-weight: 600;}";
            sb.append("<html><head><style>"+cssStyle+"</style></head>");

            sb.append("<P>[NSF Static Properties]: </P>");
            sb.append("<table>");
            sb.append(String.format("<tr><th>%s</td><th>%s</td></tr>", "KEY", "VALUE"));
            // Rows follow the sorted, filtered order of dumpedConfigList built above.
            for(ConfigValue configValue : dumpedConfigList){
                sb.append(String.format("<tr><td>%s</td><td>%s</td></tr>", configValue.key, configValue.value));
            }
            sb.append("</table>");

            sb.append("<P>[NSF Agent Info]: </P>");
            sb.append("<table>");
            sb.append(String.format("<tr><th>%s</td><th>%s</td></tr>", "KEY", "VALUE"));
            // When the start parameters are null, the second table holds only its header row.
            if (GlobalConfigManager.getStartParas() != null) {
                // These keys get the same sorting and prefix filter as the static properties.
                SortedSet<String> keys = new TreeSet<>(GlobalConfigManager.getStartParas().keySet());
                for (String configKey : keys) {
                    if (!StringUtils.isEmpty(preFix) && !configKey.startsWith(preFix)) {
                        continue;
                    }
                    sb.append(String.format("<tr><td>%s</td><td>%s</td></tr>", configKey, GlobalConfigManager.getStartParas().get(configKey)));
                }
            }
            sb.append("</table>");

            sb.append("</html>");
            return sb.toString();
        }
    }
}
