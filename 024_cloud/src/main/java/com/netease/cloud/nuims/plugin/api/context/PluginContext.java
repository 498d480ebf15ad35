/*
 * Gathers the host services a plugin may call: HTTP requests, keyed counters, per-plugin
 * properties, logging, JSON writing and reading, and encoding and hashing.
 */
package com.netease.cloud.nuims.plugin.api.context;

import com.netease.cloud.nuims.plugin.api.context.client.ClientContext;
import com.netease.cloud.nuims.plugin.api.context.data.DeserializeContext;
import com.netease.cloud.nuims.plugin.api.context.data.SerializeContext;
import com.netease.cloud.nuims.plugin.api.context.encrypt.EncryptContext;
import com.netease.cloud.nuims.plugin.api.context.logger.LoggerContext;
import com.netease.cloud.nuims.plugin.api.context.properties.PropertiesContext;
import com.netease.cloud.nuims.plugin.api.context.repository.RepositoryContext;

/**
 * 插件上下文：插件可用的宿主能力
 */
public interface PluginContext {

    ClientContext getClientContext();

    /**
     * Counters read and incremented by key, with a time-to-live on increments.
     */
    RepositoryContext getRepositoryContext();

    /**
     * Properties are looked up by plugin name as well as by key.
     */
    PropertiesContext getPropertiesContext();

    LoggerContext getLoggerContext();

    SerializeContext getSerializeContext();

    DeserializeContext getDeserializeContext();

    EncryptContext getEncryptContext();
}
