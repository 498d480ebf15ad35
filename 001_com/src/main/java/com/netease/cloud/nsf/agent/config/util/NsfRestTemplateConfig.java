/*
 * Carries a load-balance flag and a list of per-service settings. updateToSystem walks that list
 * in order and stores each service's ribbon map in NsfCrossClassloaderData's property cache, under
 * a prefix built from the service name.
 */
package com.netease.cloud.nsf.agent.config.util;

import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NsfRestTemplateConfig {

    /**
     * Defaults to false. updateToSystem does not read it.
     */
    private boolean loadBalanceEnable = false;

    private List<ServiceConfig> serviceConfigs = new ArrayList<>();

    public boolean isLoadBalanceEnable() {
        return loadBalanceEnable;
    }

    public void setLoadBalanceEnable(boolean loadBalanceEnable) {
        this.loadBalanceEnable = loadBalanceEnable;
    }

    public List<ServiceConfig> getServiceConfigs() {
        return serviceConfigs;
    }

    public void setServiceConfigs(List<ServiceConfig> serviceConfigs) {
        this.serviceConfigs = serviceConfigs;
    }

    public void updateToSystem() {
        for (int i = 0; i < serviceConfigs.size(); i++) {
            ServiceConfig serviceConfig = serviceConfigs.get(i);
            String serviceName = serviceConfig.getName();
            HashMap<String, String> ribbonConfigs = serviceConfig.getRibbonConfigs();

            // The prefix is the name plus ".ribbon", so a service named orders gives
            // "orders.ribbon". A null name becomes "null.ribbon" through string concatenation.
            NsfCrossClassloaderData.savePropertiesToCached(serviceName + ".ribbon", ribbonConfigs);
        }
    }

}
