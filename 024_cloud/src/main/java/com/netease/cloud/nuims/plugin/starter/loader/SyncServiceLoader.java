/*
 * Loader bound to AbstractPluginSyncService, used by PluginBootstrapService for the user sync
 * plugins, which are loaded second in both loading modes.
 */
package com.netease.cloud.nuims.plugin.starter.loader;

import com.netease.cloud.nuims.user.api.AbstractPluginSyncService;

import org.springframework.stereotype.Service;

@Service
public class SyncServiceLoader extends AbstractPluginServiceLoader<AbstractPluginSyncService> {

    @Override
    public Class<AbstractPluginSyncService> targetPluginClass() {
        return AbstractPluginSyncService.class;
    }
}
