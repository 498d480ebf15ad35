/*
 * Loader whose target class is AbstractPluginAuthService; as a Spring service it is injected into
 * PluginBootstrapService to load auth plugins.
 */
package com.netease.cloud.nuims.plugin.starter.loader;

import com.netease.cloud.nuims.auth.api.AbstractPluginAuthService;

import org.springframework.stereotype.Service;

@Service
public class AuthServiceLoader extends AbstractPluginServiceLoader<AbstractPluginAuthService> {

    @Override
    public Class<AbstractPluginAuthService> targetPluginClass() {
        return AbstractPluginAuthService.class;
    }


}
