/*
 * Picks a service instance through Spring Cloud's Ribbon client after fixing, per service, which
 * Ribbon load balancer, server list, rule, ping and server-list filter classes apply. The choose
 * override writes these as system properties keyed by the service id, then hands control to the
 * inherited selection.
 */
package com.netease.cloud.nsf.agent.http.base.ribbon;

import com.netease.cloud.nsf.agent.http.base.loadbalancer.filter.NsfServiceDiscoveryFilter;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.rule.NsfRoundRobinRule;
import com.netflix.loadbalancer.DynamicServerListLoadBalancer;
import com.netflix.niws.loadbalancer.DiscoveryEnabledNIWSServerList;
import com.netflix.niws.loadbalancer.NIWSDiscoveryPing;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerClient;
import org.springframework.cloud.netflix.ribbon.SpringClientFactory;

public class NsfRibbonLoadBalancerClient extends RibbonLoadBalancerClient {
    public NsfRibbonLoadBalancerClient(SpringClientFactory clientFactory) {
        super(clientFactory);
    }

    @Override
    public ServiceInstance choose(String serviceId, Object hint) {
        // System properties are JVM-wide, so each call rewrites the same five keys for this
        // service id; with serviceId "orders", the first key becomes
        // orders.ribbon.NFLoadBalancerClassName.
        System.setProperty(serviceId + ".ribbon.NFLoadBalancerClassName",
                DynamicServerListLoadBalancer.class.getName());
        System.setProperty(serviceId + ".ribbon.NIWSServerListClassName",
                DiscoveryEnabledNIWSServerList.class.getName());
        System.setProperty(serviceId + ".ribbon.NFLoadBalancerRuleClassName",
                NsfRoundRobinRule.class.getName());
        System.setProperty(serviceId + ".ribbon.NFLoadBalancerPingClassName",
                NIWSDiscoveryPing.class.getName());
        System.setProperty(serviceId + ".ribbon.NIWSServerListFilterClassName",
                NsfServiceDiscoveryFilter.class.getName());

        // Runs only after all five properties are set, passing the caller's id and hint on
        // unchanged.
        return super.choose(serviceId, hint);
    }
}
