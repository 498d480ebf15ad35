/*
 * Contract for one link of the server-list chain, where filter() returns the link whose
 * getServerList() holds the final result.
 */
package com.netease.cloud.nsf.agent.filter;

import java.util.List;

import org.apache.dubbo.common.URL;

public interface DubboDiscoveryLatestFilterChain {

    DubboDiscoveryLatestFilterChain filter();

    void addFilter(DubboDiscoveryLatestFilterChain filter);

    void setServerList(List<URL> list);

    List<URL> getServerList();

}
