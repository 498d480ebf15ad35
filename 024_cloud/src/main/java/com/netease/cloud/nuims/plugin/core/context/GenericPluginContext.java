/*
 * Supplies a PluginContext in which the host sets the client, repository and properties services
 * through setters, while logging, JSON writing, JSON reading and encryption use built-in
 * implementations created with each instance. The three host services stay null until set, so the
 * host must call all three setters before handing the context to a plugin. The four built-ins are
 * final and remain the same objects for the context's whole life.
 */
package com.netease.cloud.nuims.plugin.core.context;

import com.netease.cloud.nuims.plugin.api.context.PluginContext;
import com.netease.cloud.nuims.plugin.api.context.client.ClientContext;
import com.netease.cloud.nuims.plugin.api.context.data.DeserializeContext;
import com.netease.cloud.nuims.plugin.api.context.data.SerializeContext;
import com.netease.cloud.nuims.plugin.api.context.encrypt.EncryptContext;
import com.netease.cloud.nuims.plugin.api.context.logger.LoggerContext;
import com.netease.cloud.nuims.plugin.api.context.properties.PropertiesContext;
import com.netease.cloud.nuims.plugin.api.context.repository.RepositoryContext;
import com.netease.cloud.nuims.plugin.core.context.data.GenericDeserializeContext;
import com.netease.cloud.nuims.plugin.core.context.data.GenericSerializeContext;
import com.netease.cloud.nuims.plugin.core.context.encrypt.GenericEncryptContext;
import com.netease.cloud.nuims.plugin.core.context.logger.GenericLoggerContext;

/**
 * 插件上下文：客户端、资源和配置由宿主设置，其余用默认实现
 */
public class GenericPluginContext implements PluginContext {

    private ClientContext clientContext;

    private RepositoryContext repositoryContext;

    private PropertiesContext propertiesContext;

    /**
     * Created once per context and shared by every caller of this context.
     */
    private final LoggerContext loggerContext = new GenericLoggerContext();

    private final SerializeContext serializeContext = new GenericSerializeContext();

    private final DeserializeContext deserializeContext = new GenericDeserializeContext();

    private final EncryptContext encryptContext = new GenericEncryptContext();

    @Override
    public ClientContext getClientContext() {
        // No default is supplied here; a plugin calling this before the host's setter gets null.
        return clientContext;
    }

    /**
     * Replaces the service without a null check; passing null makes getClientContext return null
     * again.
     */
    public void setClientContext(ClientContext clientContext) {
        this.clientContext = clientContext;
    }

    @Override
    public RepositoryContext getRepositoryContext() {
        return repositoryContext;
    }

    public void setRepositoryContext(RepositoryContext repositoryContext) {
        this.repositoryContext = repositoryContext;
    }

    @Override
    public PropertiesContext getPropertiesContext() {
        return propertiesContext;
    }

    public void setPropertiesContext(PropertiesContext propertiesContext) {
        this.propertiesContext = propertiesContext;
    }

    @Override
    public LoggerContext getLoggerContext() {
        return loggerContext;
    }

    @Override
    public SerializeContext getSerializeContext() {
        return serializeContext;
    }

    @Override
    public DeserializeContext getDeserializeContext() {
        return deserializeContext;
    }

    @Override
    public EncryptContext getEncryptContext() {
        return encryptContext;
    }
}
