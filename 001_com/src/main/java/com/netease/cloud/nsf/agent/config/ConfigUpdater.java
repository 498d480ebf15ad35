/*
 * Thin entry points for changing configuration at runtime. Two calls forward maps to the
 * cross-class-loader data manager for the target application's class loader. The others read and
 * write JVM system properties. setSystemPropIfAbsent does its check and write inside one lock on
 * the system Properties object, so two callers cannot both see the key as absent and both write
 * it.
 */
package com.netease.cloud.nsf.agent.config;

import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;

public class ConfigUpdater {
    private static Logger logger = AgentLogFactory.getLogger(ConfigUpdater.class);

    public static void updateStaticConfig(String configKey, Map<String, String> configMaps) {
        NsfCrossClassLoaderDataManager
                .updateProperties(GlobalConfigManager.getTargetAppClassLoader(), configKey, configMaps);
    }

    public static void updateStartupConfig(Map<String, Object> configMaps) {
        NsfCrossClassLoaderDataManager.updateStartupProperties(GlobalConfigManager.getTargetAppClassLoader(), configMaps);
    }

    public static String getSystemProp(String key) {
        return System.getProperty(key);
    }

    public static void setSystemProp(String key, String value) {

        Properties properties = System.getProperties();

        synchronized (properties) {
            properties.setProperty(key, value);
        }
        logger.debug("Set system property: " + key + " -> " + value);
    }

    /**
     * Returns the value now in effect: the given value if it was written, otherwise the existing
     * one. If the key is absent and value is null, nothing is written and null is returned. For
     * example, with key "a" unset, calling with "x" stores and returns "x"; a second call with "y"
     * returns "x" and leaves the property unchanged.
     */
    public static String setSystemPropIfAbsent(String key, String value) {

        Properties properties = System.getProperties();
        String existVal;
        // Locking the Properties instance keeps the read and the conditional write together
        // against other code that locks the same object.
        synchronized (properties) {
            existVal = properties.getProperty(key);
            if (existVal == null && value != null) {
                properties.setProperty(key, value);
                logger.debug("System property update : " + key + " -> " + value);
                return value;
            }

            logger.debug("System property exist : " + key + " -> " + System.getProperty(key));
            return existVal;
        }
    }
}
