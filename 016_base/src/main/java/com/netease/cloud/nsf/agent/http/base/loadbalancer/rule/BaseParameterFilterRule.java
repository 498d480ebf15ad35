/*
 * Base for Ribbon rules that shrink the reachable servers through the NSF data-flow filters before
 * a subclass picks one. It reads the target service, version and call option from the thread's
 * DataFlowParamContext and converts the servers to Endpoints. They then pass, in order, through
 * the offline, router and color filters, then the version or divide filter, then the priority
 * router filter when enabled. The surviving endpoints are mapped back to the original Server
 * objects. Dual mode "half" or a missing context returns the input unchanged.
 */
package com.netease.cloud.nsf.agent.http.base.loadbalancer.rule;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.dataflow.DataFlowFilterManager;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netflix.loadbalancer.ILoadBalancer;
import com.netflix.loadbalancer.IRule;
import com.netflix.loadbalancer.Server;
import com.netflix.niws.loadbalancer.DiscoveryEnabledServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Description: 负载算法过滤
 */
public abstract class BaseParameterFilterRule implements IRule, IParameterFilterRule {
    private Logger logger = AgentLogFactory.getLogger(BaseParameterFilterRule.class);

    /**
     * Held only to satisfy IRule; set and returned through setLoadBalancer and getLoadBalancer.
     */
    private ILoadBalancer lb;

    /**
     * Convenience overload that passes newSelect as true.
     */
    List<Server> filterWithParas(List<Server> reachableServers) {
        return filterWithParas(reachableServers, true);
    }

    /**
     * @param reachableServers reachable servers
     * @param newSelect passed on to the divide filter
     * @return the servers left after all filters
     */
    List<Server> filterWithParas(List<Server> reachableServers, boolean newSelect) {

        if ("half".equals(System.getProperty("nsf.dualmode"))) {
            return reachableServers;
        }

        DataFlowParamContext.DataFlowParam dataFlowParam = DataFlowParamContext.get();
        if (dataFlowParam == null) {
            logger.error("can not get dataFlowParam from threadlocal ...");
            return reachableServers;
        }
        CallOption callOption = dataFlowParam.getCallOption();
        String targetService = dataFlowParam.getServiceId();
        String targetVersion = dataFlowParam.getVersion();

        HashMap<String, String> runtimeInfo = NsfCrossClassloaderData.getRuntimeInfo();
        Map<String, String> instanceMetaInfo = NsfCrossClassloaderData.getInstanceMetaInfo();

        // Only DiscoveryEnabledServer instances become endpoints, and the others are dropped; if
        // none qualify, the empty check below returns an empty list rather than the input.
        List<Endpoint> originServer = serverToEndpoint(reachableServers, targetService);
        String instanceId = runtimeInfo.get(NsfConfigKeys.NSF_ORIG_INSTANCE_ID);
        String instanceIp = runtimeInfo.get(NsfConfigKeys.NSF_ORIG_INSTANCE_IP);

        if (originServer.isEmpty()) {
            logger.warn("No reachable servers, skip paras filter, return empty list ...");
            return new ArrayList<>();
        }

        logger.debug("reachableServers: " + DataFlowFilterManager.toListString(originServer));

        List<Endpoint> onlineServers = DataFlowFilterManager.offlineFilter(originServer);
        logger.debug("onlineServers: " + DataFlowFilterManager.toListString(onlineServers));

        // The router filter gets the local instance id, IP and metadata so rules can match on the
        // calling instance.
        List<Endpoint> routedServers = DataFlowFilterManager.routerFilter(onlineServers, instanceId, instanceIp, instanceMetaInfo);
        logger.debug("routedServers: " + DataFlowFilterManager.toListString(routedServers));

        String color = GlobalContext.getFlowColor();
        List<Endpoint> colorFilterServers = DataFlowFilterManager.colorChainFilter(routedServers, targetService, color);
        logger.debug("colorFilterServers: " + DataFlowFilterManager.toListString(colorFilterServers));

        //如果没有分流规则，继续版本过滤
        List<Endpoint> resServers;
        // The version filter applies only when the target has no divide rules; otherwise divide
        // rules take precedence and the version is not checked.
        if (DataFlowFilterManager.isEmptyDivideMatcher(targetService)) {
            resServers = DataFlowFilterManager.versionFilter(colorFilterServers, targetVersion);
            logger.debug("versionServers: " + DataFlowFilterManager.toListString(resServers));
        } else {
            // Divide rules need the call option to match on; without it, the color-filtered list
            // is kept as the result.
            if (callOption == null) {
                logger.error("divideFilter find request callOption is null");
                resServers = colorFilterServers;
            } else {
                resServers = DataFlowFilterManager.divideFilter(colorFilterServers, targetService, callOption, newSelect);
            }
            logger.debug("divideServers: " + DataFlowFilterManager.toListString(resServers));
        }
        if (GlobalConfigManager.isPriorityRouterOpen()) {
            // 优先级路由过滤
            resServers = DataFlowFilterManager.priorityRouterFilter(resServers, NsfCrossClassloaderData.getEurekaMetaInfo());
            logger.debug("priorityRouterServers: " + DataFlowFilterManager.toListString(resServers));
        }
        // Converts back to Server objects so Ribbon receives the instances it supplied.
        List<Server> finalServers = getRemainServer(reachableServers, resServers);
        logger.debug("final Servers: " + finalServers);
        return finalServers;
    }

    private List<Endpoint> serverToEndpoint(List<Server> servers, String targetService) {
        List<Endpoint> endpoints = new ArrayList<>(servers.size());
        for (Server server : servers) {
            if (server instanceof DiscoveryEnabledServer) {
                Map<String, String> metadata = ((DiscoveryEnabledServer)server).getInstanceInfo().getMetadata();
                endpoints.add(new Endpoint(metadata, server.getId(), targetService, null));
            }
        }
        return endpoints;
    }

    /**
     * Keeps each server whose id equals the address of a surviving endpoint. Order follows the
     * input list rather than the filter output, and an id that appears twice in the input is kept
     * twice.
     */
    private List<Server> getRemainServer(List<Server> servers, List<Endpoint> endpoints) {
        List<Server> resServer = new ArrayList<>();
        Set<String> remain = new HashSet<>();
        for (Endpoint endpoint : endpoints) {
            remain.add(endpoint.getAddress());
        }
        for (Server server : servers) {
            if (remain.contains(server.getId())) {
                resServer.add(server);
            }
        }
        return resServer;
    }

    @Override
    public void setLoadBalancer(ILoadBalancer lb) {
        this.lb = lb;
    }

    @Override
    public ILoadBalancer getLoadBalancer() {
        return lb;
    }

    /**
     * Returns null when no DataFlowParam is set on this thread.
     */
    @Override
    public String getTargetService() {
        DataFlowParamContext.DataFlowParam dataFlowParam = DataFlowParamContext.get();
        if (dataFlowParam == null) {
            logger.error("can not get dataFlowParam from threadlocal ...");
            return null;
        }
        return dataFlowParam.getServiceId();
    }
}
