/*
 * Contract for a chain node: filter() returns the node that holds the final URL list, and the list
 * accessors pass URLs between nodes.
 */
package com.netease.cloud.nsf.agent.filter;

import com.alibaba.dubbo.common.URL;

import java.util.List;

public interface DubboDiscoveryFilterChain {
    DubboDiscoveryFilterChain filter();
    void addFilter(DubboDiscoveryFilterChain filterChain);
    void setServerList(List<URL> serverList);
    List<URL> getServerList();
}
