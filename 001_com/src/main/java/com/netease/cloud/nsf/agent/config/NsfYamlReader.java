/*
 * Reads a YAML stream into an object of the requested type using the yamlbeans library. Unknown
 * keys are ignored rather than failing the read. The stream is decoded with the platform default
 * charset and is not closed here.
 */
package com.netease.cloud.nsf.agent.config;

import com.esotericsoftware.yamlbeans.YamlConfig;
import com.esotericsoftware.yamlbeans.YamlException;
import com.esotericsoftware.yamlbeans.YamlReader;

import java.io.InputStream;
import java.io.InputStreamReader;

public class NsfYamlReader implements PropertyReader {
    @Override
    public <T> T readProperty(Class<T> type, InputStream is) throws YamlException {

        InputStreamReader isr = new InputStreamReader(is);
        YamlConfig yamlConfig = new YamlConfig();
        yamlConfig.readConfig.setIgnoreUnknownProperties(true);
        YamlReader reader = new YamlReader(isr, yamlConfig);
        return reader.read(type);

    }
}
