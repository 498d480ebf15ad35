/*
 * Keeps only the server URLs whose "application" parameter exactly matches one of the reachable
 * service names from DubboTokenGenerator. The survivors are then passed down the chain.
 */
package com.netease.cloud.nsf.agent.filter;

import com.alibaba.dubbo.common.URL;
import com.netease.cloud.nsf.agent.auth.DubboTokenGenerator;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public class DubboApplicationNameDiscoveryFilter extends AbstractDubboDiscoveryFilter{
    private static final Logger logger = AgentLogFactory.getLogger(DubboApplicationNameDiscoveryFilter.class);

    public DubboApplicationNameDiscoveryFilter(List<URL> serverlist) {
        super(serverlist);
    }

    public DubboApplicationNameDiscoveryFilter() {
    }

    /**
     * Uses exact, case-sensitive matching. A null name list logs an error and rejects every URL,
     * and a URL with no application parameter never matches.
     */
    private boolean isContains(List<String> serviceNames, String applicationName) {
        if (serviceNames == null) {
            logger.error("no reachalbe service");
        } else {
            for(String serviceName : serviceNames) {
                if (serviceName.equals(applicationName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public DubboDiscoveryFilterChain filter() {
        List<URL> retlist = new ArrayList<URL>();
        List<String> serviceName = DubboTokenGenerator.getReachableServiceName();
        for(URL url : serverList) {
            if (isContains(serviceName, url.getParameter("application"))) {
                retlist.add(url);
            }
        }
        // When a next node exists, it receives the narrowed list, and the node it returns becomes
        // the overall result. Otherwise this node keeps the list and returns itself.
        if (this.nextFilter != null) {
            this.nextFilter.setServerList(retlist);
            return nextFilter.filter();
        }
        serverList = retlist;
        return this;
    }
}
