package com.netease.cloud.nsf.agent.http.base.loadbalancer.rule;

import com.netease.cloud.nsf.agent.core.loadbalancer.Loadbalancer;
import com.netease.cloud.nsf.agent.core.loadbalancer.LoadbalancerManager;
import com.netflix.loadbalancer.ILoadBalancer;
import com.netflix.loadbalancer.Server;

import java.util.List;

/**
 * Ribbon rule of the agent: the reachable servers go through the agent's filters (offline, route,
 * colour, version / divide, priority), then the service's load balancing policy (round robin
 * unless the control plane sets another) picks one. Null when none is left.
 */
public class NsfRoundRobinRule extends BaseParameterFilterRule {

    @Override
    public Server choose(Object key) {
        ILoadBalancer lb = getLoadBalancer();
        if (lb == null) {
            return null;
        }
        List<Server> servers = filterWithParas(lb.getReachableServers());
        String service = getTargetService();
        Loadbalancer<Server> loadbalancer = LoadbalancerManager.getLoaderbalancer(service == null ? "" : service);
        return loadbalancer.select(servers, false);
    }
}
