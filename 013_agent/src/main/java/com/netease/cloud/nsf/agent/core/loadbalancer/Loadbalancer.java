/*
 * Contract for a per-service selection strategy: pick a server, report its type name, and say
 * whether new config calls for replacing it.
 */
package com.netease.cloud.nsf.agent.core.loadbalancer;

import java.util.List;
import java.util.Map;

public interface Loadbalancer<T> {
    /**
     * loadbalancer select Model
     */
    public T select(List<T> serverList, boolean isRetryPick);

    /**
     * 获取当前负载均衡类型
     */
    public String getType();

    /**
     * 判断是否需要更新当前负载均衡
     */
    public boolean shouldupdate(String type, Map<String,String> properties);
}
