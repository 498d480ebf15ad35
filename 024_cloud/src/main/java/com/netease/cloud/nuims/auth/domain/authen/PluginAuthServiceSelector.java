/*
 * Picks, from all injected PluginServiceLoader beans, the loader whose target class is exactly
 * AbstractPluginAuthService. It scans the list on each call, returns the first match, and throws
 * PluginException when none matches. AuthService calls it for every plugin lookup.
 */
package com.netease.cloud.nuims.auth.domain.authen;

import com.netease.cloud.nuims.auth.api.AbstractPluginAuthService;
import com.netease.cloud.nuims.plugin.api.exception.PluginException;
import com.netease.cloud.nuims.plugin.core.engine.PluginServiceLoader;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PluginAuthServiceSelector {

    @Resource
    private List<PluginServiceLoader> pluginServiceLoaders;

    public PluginServiceLoader getAuthService() {
        for (int i = 0; i < pluginServiceLoaders.size(); i++) {
            PluginServiceLoader loader = pluginServiceLoaders.get(i);
            if(loader.targetPluginClass() == AbstractPluginAuthService.class) {
                return loader;
            }
        }
        throw new PluginException("auth plugin Service not found");
    }

}
