/*
 * Process-wide, thread-safe store of string settings, reached only through getInstance. Typed
 * getters parse the stored string on every call. The getters without a default pass a missing
 * value straight to the parser. The getters with a default return it whenever StringUtils.isEmpty
 * reports the stored value empty.
 */
package com.netease.cloud.nsf.agent.aop;

import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicConfiguration {

    private static final DynamicConfiguration INSTANCE = new DynamicConfiguration();

    /**
     * ConcurrentHashMap rejects null keys and values, so put, get, containsKey or remove with null
     * throws NullPointerException.
     */
    private Map<String, String> properties = new ConcurrentHashMap<String, String>();

    private DynamicConfiguration() {
    }

    public static DynamicConfiguration getInstance() {
        return INSTANCE;
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    /**
     * Behaves exactly like setProperty: an existing value for the key is replaced.
     */
    public void addProperty(String key, String value) {
        properties.put(key, value);
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public void clearProperty(String key) {
        properties.remove(key);
    }

    public void clear() {
        properties.clear();
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    /**
     * The iterator is weakly consistent: it never throws on concurrent changes and may or may not
     * reflect them.
     */
    public Iterator<String> getKeys() {
        return properties.keySet().iterator();
    }

    public boolean getBoolean(String key) {
        String res = properties.get(key);
        // A missing key gives parseBoolean(null), which is false; only a case-insensitive "true"
        // yields true, so "yes" also gives false.
        return Boolean.parseBoolean(res);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String res = properties.get(key);
        if (StringUtils.isEmpty(res)) {
            return defaultValue;
        }
        return Boolean.parseBoolean(res);
    }

    public int getInt(String key) {
        String res = properties.get(key);
        // A missing key gives parseInt(null), which throws NumberFormatException, as does text
        // such as "12a".
        return Integer.parseInt(res);
    }

    public int getInt(String key, int defaultValue) {
        String res = properties.get(key);
        if (StringUtils.isEmpty(res)) {
            return defaultValue;
        }
        // A present but non-numeric value still throws NumberFormatException; the default only
        // covers empty values.
        return Integer.parseInt(res);
    }

    public Integer getInteger(String key) {
        String res = properties.get(key);
        return Integer.parseInt(res);
    }

    public Integer getInteger(String key, Integer defaultValue) {
        String res = properties.get(key);
        if (StringUtils.isEmpty(res)) {
            return defaultValue;
        }
        return Integer.parseInt(res);
    }

    public Long getLong(String key) {
        String res = properties.get(key);
        return Long.parseLong(res);
    }

    public Long getLong(String key, Long defaultValue) {
        String res = properties.get(key);
        if (StringUtils.isEmpty(res)) {
            return defaultValue;
        }
        return Long.parseLong(res);
    }

    public String getString(String key) {
        return properties.get(key);
    }

    public String getString(String key, String defaultValue) {
        String res = properties.get(key);
        if (StringUtils.isEmpty(res)) {
            return defaultValue;
        }
        return res;
    }
}
