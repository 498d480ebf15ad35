package com.netease.cloud.nsf.agent.core.dataflow.router.matcher;

import com.netease.cloud.nsf.agent.core.model.Endpoint;

import java.util.Map;

/**
 * 服务提供端路由匹配模式
 */
public interface IServerRouterMatcher {
    /**
     * 消费端是否匹配实例
     * @param instanceId
     * @param instanceIp
     * @param metaData
     * @return
     */
    boolean isMatchConsumer(String instanceId, String instanceIp, Map<String, String> metaData);

    /**
     * 服务端实例是否匹配实例
     * @param endpoint
     * @return
     */
    boolean isMatchProvider(Endpoint endpoint);

    /**
     * 过滤器类型是否为白名单
     * @return true-白名单 false-黑名单
     */
    boolean isWhiteListMatch();

    /**
     * 优先级
     * @return
     */
    Integer getMatchPriority();

    /**
     * 消费端匹配预处理
     */
    void preParseConsumerMatchInfoList();

    /**
     * 路由匹配预处理
     */
    void preParseProviderMatchInfoList();
}
