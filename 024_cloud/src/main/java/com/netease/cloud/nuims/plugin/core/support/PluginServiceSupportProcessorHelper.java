/*
 * Builds the list of post-processors applied to plugin services, with every processor sharing the
 * one plugin context passed in.
 */
package com.netease.cloud.nuims.plugin.core.support;

import com.netease.cloud.nuims.plugin.api.context.PluginContext;

import java.util.ArrayList;
import java.util.List;

public class PluginServiceSupportProcessorHelper {

    private PluginServiceSupportProcessorHelper() {
    }

    /**
     * 为服务提供的一些基础支持，如注入插件上下文等
     *
     * @param pluginContext 插件上下文
     */
    public static List<PluginServicePostProcessor> getSystemSupportList(PluginContext pluginContext) {

        List<PluginServicePostProcessor> pluginServicePostProcessorList = new ArrayList<>();

        // Config-key injection is added first, so when the list is applied in order, annotated
        // fields are filled before setPluginContext is called.
        pluginServicePostProcessorList.add(new ConfigKeyPluginServicePostProcessor(pluginContext));

        pluginServicePostProcessorList.add(new PluginContextAwarePluginServicePostProcessor(pluginContext));

        return pluginServicePostProcessorList;
    }
}
