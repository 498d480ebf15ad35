/*
 * Base node for a chain of discovery filters. Each node holds the current list of server URLs and
 * a single link to the next node, and subclasses narrow the list in filter().
 */
package com.netease.cloud.nsf.agent.filter;

import com.alibaba.dubbo.common.URL;

import java.util.List;

public abstract class AbstractDubboDiscoveryFilter implements DubboDiscoveryFilterChain {
    DubboDiscoveryFilterChain nextFilter;
    List<URL> serverList;
    AbstractDubboDiscoveryFilter(List<URL> serverlist) {
        this.serverList = serverlist;
    }
    AbstractDubboDiscoveryFilter(){}
    public abstract DubboDiscoveryFilterChain filter();
    /**
     * Replaces the existing next link rather than appending to it, so each node has at most one
     * successor.
     */
    public void addFilter(DubboDiscoveryFilterChain filter) {
        this.nextFilter = filter;
    }

    @Override
    public void setServerList(List serverList) {
        this.serverList = serverList;
    }

    @Override
    public List<URL> getServerList() {
        return this.serverList;
    }
}
