package com.netease.cloud.nsf.agent.service;

public interface IConfigSyncService {

    /**
     * do syc config from server to sync property
     * agent should call this during startup
     */
    void handleAppPreStart();

    /**
     * should do init
     * after spring context initialized
     */
    void handleAppPostStart();

    void handleAppPreDestroy();
}
