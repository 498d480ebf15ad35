/*
 * Keeps only the server URLs whose "projectID" parameter equals the configured project id, then
 * hands the survivors to the next node or keeps them if this node is last.
 */
package com.netease.cloud.nsf.agent.filter;

import com.alibaba.dubbo.common.URL;

import java.util.ArrayList;
import java.util.List;

public class DubboProjectFilter extends AbstractDubboDiscoveryFilter {
    private String projectID;
    private String projectEnv;
    public DubboProjectFilter(String projectID, String projectEnv) {
        this.projectID = projectID;
        this.projectEnv = projectEnv;
    }

    @Override
    public DubboDiscoveryFilterChain filter() {
        List<URL> retlist = new ArrayList<URL>();
        for(URL url : serverList) {
            String id = url.getParameter("projectID");
            String env = url.getParameter("projectEnv");
            // A URL without a projectID parameter is dropped. If the configured id is null, every
            // URL is dropped, since equals never matches null.
            if (id != null && id.equals(projectID)) {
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
