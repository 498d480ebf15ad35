/*
 * Base for links in the Dubbo server-list filter chain, holding the list being filtered and a
 * single successor to which filter() implementations hand their result.
 */
package com.netease.cloud.nsf.agent.filter;

import java.util.List;

import org.apache.dubbo.common.URL;

public abstract class AbstractDubboLatestDiscoveryFilter implements DubboDiscoveryLatestFilterChain {
    DubboDiscoveryLatestFilterChain nextFilter;

    List<URL> serverList;
    AbstractDubboLatestDiscoveryFilter(List<URL> list){
        this.serverList = list;
    }
    AbstractDubboLatestDiscoveryFilter(){

    }

    @Override
    abstract public DubboDiscoveryLatestFilterChain filter();

    @Override
    public void addFilter(DubboDiscoveryLatestFilterChain filter) {
        // Each call replaces the successor, so a link points to at most one next filter.
        nextFilter = filter;
    }

    @Override
    public void setServerList(List list) {
        this.serverList = list;
    }

    @Override
    public List<URL> getServerList() {
        return serverList;
    }
}
