/*
 * Holds one static chain head for filtering discovered Dubbo server URLs. doFilter lazily installs
 * a DubboProjectFilter built from the registered project id and environment. It then hands the
 * list to the head and returns the list held by whichever node finished the chain.
 */
package com.netease.cloud.nsf.agent.filter;

import com.alibaba.dubbo.common.URL;
import com.netease.cloud.nsf.agent.register.NsfDubboRegister;

import java.util.List;

public class DiscoveryFilterChainManager {
    public static DubboDiscoveryFilterChain filterChain = null;

    public static List<URL> doFilter(List<URL> serverlist) {
        if (filterChain == null) {
            addFilter(new DubboProjectFilter(NsfDubboRegister.getDubboRegisterInfo().projectId, NsfDubboRegister.getDubboRegisterInfo().projectEnv));
        }
        filterChain.setServerList(serverlist);
        return filterChain.filter().getServerList();
    }

    /**
     * The first filter becomes the head, and later ones become the head's next node. A third call
     * overwrites the second filter, because addFilter replaces the link.
     */
    public static void addFilter(DubboDiscoveryFilterChain filter) {
        if (filterChain == null) {
            filterChain = filter;
        } else {
            filterChain.addFilter(filter);
        }
    }

    public static void removeFilter(Class<? extends AbstractDubboDiscoveryFilter> type) {

    }
}
