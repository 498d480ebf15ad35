/*
 * Hands the shared plugin context to plugin instances whose class implements PluginContextAware,
 * by looking up setPluginContext(PluginContext) reflectively and calling it with the context given
 * at construction. Instances of classes that do not implement the interface are left untouched.
 */
package com.netease.cloud.nuims.plugin.core.support;

import cn.hutool.core.util.ReflectUtil;

import com.netease.cloud.nuims.plugin.api.context.PluginContext;
import com.netease.cloud.nuims.plugin.api.context.PluginContextAware;

import java.lang.reflect.Method;

public class PluginContextAwarePluginServicePostProcessor extends PluginServicePostProcessor {

    private PluginContext pluginContext;

    public PluginContextAwarePluginServicePostProcessor(PluginContext pluginContext) {
        this.pluginContext = pluginContext;
    }

    @Override
    public void enhanceAbility(Class clazz, Object o) {
        if (PluginContextAware.class.isAssignableFrom(clazz)) {

            Method targetMethod = ReflectUtil.getMethod(clazz, "setPluginContext", PluginContext.class);

            ReflectUtil.invoke(o, targetMethod, pluginContext);
        }
    }
}
