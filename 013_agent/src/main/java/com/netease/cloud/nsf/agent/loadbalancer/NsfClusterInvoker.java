/*
 * Handles each doInvoke call in order: it converts the invokers, settles on a target service,
 * narrows the list with filter and reads the retry policy. It then attaches the token and runs two
 * nested loops. The inner loop selects again from the same list, and the outer loop drops the
 * endpoint that failed last. Selection uses the agent's Loadbalancer for the target service, not
 * the LoadBalance argument. No state is kept between calls.
 */
package com.netease.cloud.nsf.agent.loadbalancer;

import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcException;
import com.alibaba.dubbo.rpc.RpcInvocation;
import com.alibaba.dubbo.rpc.cluster.Directory;
import com.alibaba.dubbo.rpc.cluster.LoadBalance;
import com.alibaba.dubbo.rpc.cluster.support.AbstractClusterInvoker;
import com.netease.cloud.nsf.agent.auth.DubboTokenGenerator;
import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.conversion.DubboConverter;
import com.netease.cloud.nsf.agent.core.dataflow.DataFlowFilterManager;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.loadbalancer.Loadbalancer;
import com.netease.cloud.nsf.agent.core.loadbalancer.LoadbalancerManager;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.core.retry.NsfRetryPolicy;
import com.netease.cloud.nsf.agent.core.retry.RetryManager;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * The agent's cluster invoker for the com.alibaba Dubbo API: the directory's invokers become
 * Endpoints, pass the offline, router, colour and divide filters of DataFlowFilterManager, one is
 * picked by the target service's Loadbalancer, and a failed call is retried as the method's
 * NsfRetryPolicy allows (sameRetry on the same provider, differentRetry on others). Every call
 * carries the service token under the attachment "token".
 */
public class NsfClusterInvoker<T> extends AbstractClusterInvoker<T> {
    private static final Logger logger = AgentLogFactory.getLogger(NsfClusterInvoker.class);
    /**
     * Attachment key under which the token travels on every attempt of a call.
     */
    static final String TOKEN = "token";

    public NsfClusterInvoker(Directory<T> directory) {
        super(directory);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Result doInvoke(Invocation invocation, List<Invoker<T>> invokers, LoadBalance loadbalance)
            throws RpcException {
        // Dubbo's base-class check, which throws when the invoker list is empty.
        checkInvokers(invokers, invocation);
        List<Endpoint> endpoints = DubboConverter.invokersToEndpoints(invokers);
        // Conversion can drop invokers, so this guard keeps get(0) below from running on an empty
        // list.
        if (endpoints.isEmpty()) {
            throw new RpcException("No provider of " + getInterface().getName() + " has a provider URL");
        }
        String iface = getInterface().getName();
        // the provider application; a provider URL without one is known by its interface
        String targetService = endpoints.get(0).getService() != null ? endpoints.get(0).getService() : iface;
        // The filtered list may be empty. In that case the outer loop never runs and the FORBIDDEN
        // exception built below is thrown.
        endpoints = filter(endpoints, targetService, iface, invocation.getMethodName(),
                DubboConverter.invocationToRpcCallOption(invocation));
        // The policy is looked up by "interface.method", e.g. "com.example.Greeter.hello".
        NsfRetryPolicy policy = RetryManager.getRetryPolicyByMethod(iface + "." + invocation.getMethodName());
        // A missing or disabled policy gives 0 for both counts, so each loop runs once, which
        // means a single attempt. For example, sameRetry 1 and differentRetry 2 allow 2 attempts
        // on each of up to 3 endpoints, so 6 calls at most.
        int sameRetry = policy != null && policy.enable ? policy.sameRetry : 0;
        int differentRetry = policy != null && policy.enable ? policy.differentRetry : 0;
        // Set once before the loops, so every retry carries the same token. The cast assumes that
        // the invocation is an RpcInvocation.
        String token = DubboTokenGenerator.getToken();
        if (token != null) {
            ((RpcInvocation) invocation).setAttachment(TOKEN, token);
        }
        Loadbalancer<Endpoint> loadbalancer = LoadbalancerManager.getLoaderbalancer(targetService);
        // Thrown only if no attempt is made; the first failed attempt replaces it.
        RpcException last = new RpcException(RpcException.FORBIDDEN_EXCEPTION, "No provider of " + targetService
                + " is left by the agent's filters for " + invocation.getMethodName());
        // Stops early once every endpoint has been removed, even if rounds remain.
        for (int different = 0; different <= differentRetry && !endpoints.isEmpty(); different++) {
            Endpoint endpoint = null;
            for (int same = 0; same <= sameRetry; same++) {
                // The second argument is false on the first pick of a round and true on each
                // repeat pick.
                endpoint = loadbalancer.select(endpoints, same > 0);
                try {
                    // The endpoint's prototype is the Dubbo invoker it was converted from.
                    Result result = ((Invoker<T>) endpoint.getPrototype()).invoke(invocation);
                    // Records the service and the provider's version label, and only after a
                    // successful call.
                    NsfCrossClassloaderData.addServiceCallInfo(targetService, endpoint.getLabels().get("version"));
                    return result;
                } catch (RpcException e) {
                    // A business exception raised by the provider is passed on at once, with no
                    // retry.
                    if (e.isBiz()) {
                        throw e;
                    }
                    logger.warn("call to {} failed: {}", endpoint.getAddress(), e.getMessage());
                    last = e;
                }
            }
            // Only the endpoint of the round's last attempt is removed, even if earlier attempts
            // in the round picked others.
            endpoints = without(endpoints, endpoint);
        }
        throw last;
    }

    /**
     * The filter chain of every call, in order: offline, router, colour, then divide when the call
     * has divide rules, then zone priority while its switch is on.
     */
    static List<Endpoint> filter(List<Endpoint> endpoints, String targetService, String iface, String method,
                                 CallOption callOption) {
        // When system property nsf.dualmode is "half", every filter is skipped and the list is
        // returned as given.
        if ("half".equals(System.getProperty("nsf.dualmode"))) {
            return endpoints;
        }
        String instanceId = System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID, "");
        String instanceIp = System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_IP, "");
        List<Endpoint> servers = DataFlowFilterManager.offlineFilter(endpoints);
        servers = DataFlowFilterManager.routerFilter(servers, instanceId, instanceIp,
                NsfCrossClassloaderData.getInstanceMetaInfo());
        servers = DataFlowFilterManager.colorChainFilter(servers, targetService, GlobalContext.getFlowColor());
        // Divide rules are keyed by "interface.method", the interface or the target service.
        String divideKey = targetService;
        // The first key that has a non-empty divide matcher wins. For method hello with rules only
        // under "com.example.Greeter", divideKey becomes the interface name.
        for (String key : new String[]{iface + "." + method, iface}) {
            if (!DataFlowFilterManager.isEmptyDivideMatcher(key)) {
                divideKey = key;
                break;
            }
        }
        // Checked again because divideKey may still be the target service, which can have no
        // matcher.
        if (!DataFlowFilterManager.isEmptyDivideMatcher(divideKey)) {
            servers = DataFlowFilterManager.divideFilter(servers, divideKey, callOption, true);
        }
        if (GlobalConfigManager.isPriorityRouterOpen()) {
            servers = DataFlowFilterManager.priorityRouterFilter(servers, NsfCrossClassloaderData.getInstanceMetaInfo());
        }
        logger.debug("{} providers after filters: {}", targetService, DataFlowFilterManager.toListString(servers));
        return servers;
    }

    /**
     * Works on a copy so the caller's list is left unchanged. remove drops the first element equal
     * to failed, or nothing if there is none.
     */
    static List<Endpoint> without(List<Endpoint> endpoints, Endpoint failed) {
        List<Endpoint> rest = new ArrayList<>(endpoints);
        rest.remove(failed);
        return rest;
    }
}
