/*
 * Parses YAML through YamlBeans in two ways: readProperty binds the stream onto an instance of the
 * given class, and readExternalProperty reads it as an untyped map and turns every entry except a
 * top-level nsf key into JVM system properties. Flattening walks maps and lists recursively with a
 * dotted key prefix that ends in a dot until a String leaf strips it.
 */
package com.netease.cloud.nsf.agent.config;

import com.esotericsoftware.yamlbeans.YamlConfig;
import com.esotericsoftware.yamlbeans.YamlException;
import com.esotericsoftware.yamlbeans.YamlReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NsfYamlReader implements PropertyReader {
    @Override
    public <T> T readProperty(Class<T> type, InputStream is) throws YamlException {
        InputStreamReader isr = new InputStreamReader(is);
        YamlConfig yamlConfig = new YamlConfig();
        yamlConfig.readConfig.setIgnoreUnknownProperties(true);
        YamlReader reader = new YamlReader(isr, yamlConfig);
        return reader.read(type);
    }

    /**
     * 读取yml然后设置成系统变量
     */
    @Override
    public void readExternalProperty(InputStream is) throws IOException {
        InputStreamReader isr = new InputStreamReader(is);
        YamlConfig yamlConfig = new YamlConfig();
        yamlConfig.readConfig.setIgnoreUnknownProperties(true);
        YamlReader reader = new YamlReader(isr, yamlConfig);
        @SuppressWarnings("unchecked")
        LinkedHashMap<String, Object> configMap = (LinkedHashMap<String, Object>)reader.read();
        for (Map.Entry<String, Object> entry : configMap.entrySet()) {
            String key = entry.getKey();
            if (key.equalsIgnoreCase("nsf")) {
                continue;
            }
            Object value = entry.getValue();
            setProperty(value, key + ".");
        }
    }

    @SuppressWarnings("unchecked")
    private void setProperty(Object node, String prefix) {
        if (node instanceof String) {
            // For a: {b: x} the prefix arrives as "a.b." and the property a.b=x is set; leaves
            // that are neither String, Map nor List set nothing.
            System.setProperty(prefix.substring(0, prefix.length() - 1), (String) node);
        }
        if (node instanceof Map) {
            for (Object child : ((Map<Object, Object>)node).entrySet()) {
                Map.Entry entry = (Map.Entry)child;
                String key = entry.getKey().toString();
                Object value = entry.getValue();
                setProperty(value, prefix + key + ".");
            }
        }
        // value为list时先去掉末尾的点，再拼接[下标]
        if (node instanceof List) {
            for (int i = 0; i < ((List) node).size(); i++) {
                // For a: [x, y] the prefix "a." becomes "a[0]." and "a[1].", giving a[0]=x and
                // a[1]=y; a map inside the list yields keys such as a[0].name.
                setProperty(((List) node).get(i), prefix.substring(0, prefix.length() - 1) + "[" + i + "].");
            }
        }
    }
}
