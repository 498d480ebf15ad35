package com.netease.cloud.nsf.agent.http.base.loadbalancer;

/**
 * Reads a service's Ribbon rule and server list filter from its "&lt;serviceId&gt;.ribbon.*"
 * system properties, where the agent puts them before the service's Ribbon client is built.
 */
public class LoadBalancerConfigReader {

    public static LoadBalancerConfig getConfig(String serviceId) {
        return new LoadBalancerConfig(System.getProperty(serviceId + ".ribbon.NFLoadBalancerRuleClassName"),
                System.getProperty(serviceId + ".ribbon.NIWSServerListFilterClassName"));
    }
}
