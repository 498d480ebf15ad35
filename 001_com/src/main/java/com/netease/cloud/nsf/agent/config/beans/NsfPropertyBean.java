/*
 * Top-level bean that wraps the nsf node tree. It can be built from a bundled defaults resource
 * and written back out as YAML text for display.
 */
package com.netease.cloud.nsf.agent.config.beans;

import com.esotericsoftware.yamlbeans.YamlConfig;
import com.esotericsoftware.yamlbeans.YamlWriter;
import com.netease.cloud.nsf.agent.config.PropertiesReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

public class NsfPropertyBean {
  public NsfRootNode nsf;

  public static NsfPropertyBean getDefault(ClassLoader classLoader) {
    // Looked up through the given loader. If the resource is absent, this stream is null and is
    // passed on as null.
    InputStream is = classLoader.getResourceAsStream("nsf-default-config.properties");
    PropertiesReader rd = new PropertiesReader();

    try {
      return rd.readProperty(NsfPropertyBean.class, is);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Reached only after an IOException, which is printed rather than rethrown.
    return null;
  }

  public String beautifyStr() {
    StringWriter sw = new StringWriter();
    YamlConfig yamlConfig = new YamlConfig();
    // Properties are written in declared bean order and class-name tags are never written, so the
    // output is plain YAML.
    yamlConfig.writeConfig.setKeepBeanPropertyOrder(true);
    yamlConfig.writeConfig.setWriteClassname(YamlConfig.WriteClassName.NEVER);
    try {

      YamlWriter writer = new YamlWriter(sw, yamlConfig);
      writer.write(this);
      writer.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // If writing failed, the method returns whatever reached the buffer before the exception,
    // which may be an empty string.
    return sw.getBuffer().toString();
  }
}
