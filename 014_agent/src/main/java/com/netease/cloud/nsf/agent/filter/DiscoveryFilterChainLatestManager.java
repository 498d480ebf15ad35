/*
 * Keeps one static filter chain and runs Dubbo server lists through it. doFilter lazily installs a
 * project filter built from the Dubbo register info as the head. It then sets the input list on
 * the head and returns the list held by whichever link filter() returns.
 */
package com.netease.cloud.nsf.agent.filter;

import com.netease.cloud.nsf.agent.register.NsfDubboRegister;

import java.util.List;

import org.apache.dubbo.common.URL;

public class DiscoveryFilterChainLatestManager {
    public static DubboDiscoveryLatestFilterChain filterChain;

    public static List<URL> doFilter(List<URL> serverlist){
        if(filterChain == null){
            addFilter(new DubboLatestProjectFilter(NsfDubboRegister.getDubboRegisterInfo().projectId, NsfDubboRegister.getDubboRegisterInfo().projectEnv));
        }
        filterChain.setServerList(serverlist);
        return filterChain.filter().getServerList();
    }

    public static void addFilter(DubboDiscoveryLatestFilterChain filter){
        if(filterChain == null){
            filterChain = filter;
            return;
        }
        // Later filters become the head's successor, each one replacing the one attached before
        // it.
        filterChain.addFilter(filter);
    }

    public static void removeFilter(Class<? extends AbstractDubboDiscoveryFilter> filter){
    }

}
