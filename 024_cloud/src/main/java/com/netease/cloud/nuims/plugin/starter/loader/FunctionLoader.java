/*
 * Loader bound to AbstractPluginFunction, used by PluginBootstrapService to load function plugins
 * first when loading from URLs.
 */
package com.netease.cloud.nuims.plugin.starter.loader;

import com.netease.cloud.nuims.plugin.api.function.AbstractPluginFunction;

import org.springframework.stereotype.Service;

@Service
public class FunctionLoader extends AbstractPluginServiceLoader<AbstractPluginFunction> {

    @Override
    public Class<AbstractPluginFunction> targetPluginClass() {
        return AbstractPluginFunction.class;
    }
}
