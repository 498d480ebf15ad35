/*
 * Lets the host hand a PluginContext to an implementing object.
 */
package com.netease.cloud.nuims.plugin.api.context;

public interface PluginContextAware {

    void setPluginContext(PluginContext pluginContext);
}
