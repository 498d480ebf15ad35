/*
 * Reads and writes string properties scoped by plugin name, then by key.
 */
package com.netease.cloud.nuims.plugin.api.context.properties;

public interface PropertiesContext {

    String getProperty(String plugin, String key);

    void setProperty(String plugin, String key, String value);
}
