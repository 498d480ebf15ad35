/*
 * Base class for plugin-loaded sync services: the plugin host injects a PluginContext, and
 * subclasses then use it and the logger taken from it, both of which stay null until
 * setPluginContext runs.
 */
package com.netease.cloud.nuims.user.api;

import com.netease.cloud.nuims.plugin.api.Plugin;
import com.netease.cloud.nuims.plugin.api.context.PluginContext;
import com.netease.cloud.nuims.plugin.api.context.PluginContextAware;
import com.netease.cloud.nuims.plugin.api.context.logger.LoggerContext;

public abstract class AbstractPluginSyncService implements ISyncService, Plugin, PluginContextAware {
    protected PluginContext pluginContext;
    protected LoggerContext logger;

    @Override
    public void setPluginContext(PluginContext pluginContext) {
        this.pluginContext = pluginContext;
        this.logger = pluginContext.getLoggerContext();
    }
}
