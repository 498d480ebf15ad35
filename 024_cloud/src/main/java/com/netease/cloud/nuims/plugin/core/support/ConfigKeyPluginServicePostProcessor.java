/*
 * Injects per-plugin configuration values into a plugin instance's fields marked with @ConfigKey.
 * For each annotated field it calls the instance's name method reflectively and uses the result as
 * the plugin name. It then looks up the annotation's key for that plugin in the plugin context's
 * properties and writes the value into the field when one is found. Fields with no matching value
 * keep whatever they held before.
 */
package com.netease.cloud.nuims.plugin.core.support;

import cn.hutool.core.util.ReflectUtil;

import com.netease.cloud.nuims.plugin.api.annotations.ConfigKey;
import com.netease.cloud.nuims.plugin.api.context.PluginContext;
import com.netease.cloud.nuims.utils.OKHttpTemplate;

import java.lang.reflect.Field;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigKeyPluginServicePostProcessor extends PluginServicePostProcessor {

    private final Logger log = LoggerFactory.getLogger(OKHttpTemplate.class);
    private PluginContext pluginContext;

    public ConfigKeyPluginServicePostProcessor(PluginContext pluginContext) {
        this.pluginContext = pluginContext;
    }

    @Override
    public void enhanceAbility(Class clazz, Object o) {
        Field[] fields = ReflectUtil.getFields(clazz);

        if (ArrayUtils.isNotEmpty(fields)) {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                ConfigKey configKey = field.getAnnotation(ConfigKey.class);
                if (Objects.nonNull(configKey)) {
                    // The name method is invoked once per annotated field, not once per object,
                    // and its result is cast to String, so a non-String return value throws
                    // ClassCastException.
                    Object pluginNameMethodValue = ReflectUtil.invoke(o, "name");
                    if (Objects.nonNull(pluginNameMethodValue)) {
                        String pluginName = (String) pluginNameMethodValue;
                        String value = pluginContext.getPropertiesContext().getProperty(pluginName, configKey.value());
                        if (Objects.nonNull(value)) {
                            log.debug("auto-wire @configKey,pluginName={},{}={}",pluginName,configKey.value(),value);
                            ReflectUtil.setFieldValue(o, field, value);
                        }
                    }
                }
            }
        }
    }
}
