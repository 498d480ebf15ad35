/*
 * Stores extra settings for plugins as a two-level map: the plugin name selects an inner map of
 * key and value pairs. The map passed in is kept by reference, so reads and writes here share
 * state with its creator.
 */
package com.netease.cloud.nuims.plugin.core.context.properties;

import com.netease.cloud.nuims.plugin.api.context.properties.PropertiesContext;

import java.util.Map;
import java.util.Objects;

/**
 * 额外参数扩展插件上下文
 */
public class GenericPropertiesContext implements PropertiesContext {

    private Map<String, Map<String, String>> config;

    public GenericPropertiesContext(Map<String, Map<String, String>> config) {
        this.config = config;
    }

    @Override
    public String getProperty(String plugin, String key) {

        // An unknown plugin and a missing key both yield null, so callers cannot tell the two
        // apart.
        Map<String, String> pluginKeyMap = config.get(plugin);
        if (Objects.nonNull(pluginKeyMap)) {
            return pluginKeyMap.get(key);
        }

        return null;
    }

    @Override
    public void setProperty(String plugin, String key, String value) {

        Map<String, String> pluginKeyMap = config.get(plugin);
        // Writes go only into an inner map that already exists; setting a key for an unregistered
        // plugin is silently ignored rather than creating a new entry.
        if (Objects.nonNull(pluginKeyMap)) {
            pluginKeyMap.put(key, value);
        }
    }
}
