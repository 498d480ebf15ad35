/*
 * Binds properties under plugin into a map from plugin name to a Plugin holding its path, its url
 * and a map of config entries, as Spring Boot fills nested maps.
 */
package com.netease.cloud.nuims.plugin.starter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 插件配置：plugin.list.&lt;插件 name()&gt;.path | url 和 config.&lt;键&gt;
 */
@ConfigurationProperties(prefix = "plugin")
public class PluginConfigProperties {

    /**
     * LinkedHashMap keeps plugins in the order binding adds them.
     */
    private Map<String, Plugin> list = new LinkedHashMap<>();

    public Map<String, Plugin> getList() {
        return list;
    }

    public void setList(Map<String, Plugin> list) {
        this.list = list;
    }

    public static class Plugin {

        private String path;

        private String url;

        /**
         * Starts empty, so getConfig is non-null when no config keys are bound.
         */
        private Map<String, String> config = new HashMap<>();

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Map<String, String> getConfig() {
            return config;
        }

        public void setConfig(Map<String, String> config) {
            this.config = config;
        }

        @Override
        public String toString() {
            // Prints config keys but not their values, keeping settings out of logs.
            return "Plugin{path='" + path + "', url='" + url + "', configKeys=" + config.keySet() + '}';
        }
    }
}
