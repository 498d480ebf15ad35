/*
 * Chooses a reader by file-name suffix: YAML for ".yml" or ".yaml", properties for ".properties",
 * and null for anything else. Matching is case-sensitive, so "app.YML" gets null.
 */
package com.netease.cloud.nsf.agent.config;

public class PropertyReaderFactory {
    public PropertyReader getReader(String FileName) {
        if (FileName.endsWith(".yml") || FileName.endsWith(".yaml"))
            return new NsfYamlReader();
        if (FileName.endsWith(".properties"))
            return new PropertiesReader();
        return null;
    }
}
