/*
 * Connects the agent's configuration feed to its runtime managers: each call gives
 * NsfCrossClassLoaderDataManager a config key and the informer that receives that key's settings.
 */
package com.netease.cloud.nsf.agent.core.manager;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.dataflow.DataFlowFilterManager;
import com.netease.cloud.nsf.agent.core.loadbalancer.LoadbalancerManager;
import com.netease.cloud.nsf.agent.core.retry.RetryManager;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfConfigInformer;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;

public class InformerManager {

    /**
     * Wires five keys at once: load balancing, router, divide, fault tolerance and color chain.
     * The fault-tolerance informer is the one that fills RetryManager's policy table.
     */
    public static void doSubcribe() {
        NsfCrossClassLoaderDataManager.subscribe(NsfConfigKeys.NSF_LOADBALANCER, LoadbalancerManager.getInformer());
        NsfCrossClassLoaderDataManager.subscribe(NsfConfigKeys.DEFAULT_NSF_ROUTER, DataFlowFilterManager.getRouterInformer());
        NsfCrossClassLoaderDataManager.subscribe(NsfConfigKeys.DEFAULT_NSF_DIVIDE, DataFlowFilterManager.getDivideInformer());
        NsfCrossClassLoaderDataManager.subscribe(NsfConfigKeys.NSF_FAULTTOLERANCE, RetryManager.getInformer());
        NsfCrossClassLoaderDataManager.subscribe(NsfConfigKeys.DEFAULT_NSF_COLOR_CHAIN, DataFlowFilterManager.getColorChainInformer());
    }

    /**
     * Registers a caller-chosen informer through the same data manager.
     */
    public static void subcribe(String configKey, NsfConfigInformer informer) {
        NsfCrossClassLoaderDataManager.subscribe(configKey, informer);
    }
}
