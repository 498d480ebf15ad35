/*
 * Pairs a service name with a map of ribbon settings, which NsfRestTemplateConfig.updateToSystem
 * reads per service.
 */
package com.netease.cloud.nsf.agent.config.util;

import java.util.HashMap;

public class ServiceConfig {

    private String name;

    /**
     * Stays null until setRibbonConfigs is called, and the getter returns this same map instance.
     */
    private HashMap<String, String> ribbonConfigs;

    /**
     * Holds ribbon property names per instance. No accessor exposes it.
     */
    private String[] ribbonKeys = new String[]{"ReadTimeout","ConnectTimeout","OkToRetryOnAllOperations","MaxAutoRetries","MaxAutoRetriesNextServer","retryableStatusCodes","ServerListRefreshInterval","listOfServers"};

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HashMap<String, String> getRibbonConfigs() {
        return ribbonConfigs;
    }

    public void setRibbonConfigs(HashMap<String, String> ribbonConfigs) {
        this.ribbonConfigs = ribbonConfigs;
    }
}
