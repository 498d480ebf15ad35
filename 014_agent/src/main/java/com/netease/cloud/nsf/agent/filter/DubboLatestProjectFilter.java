/*
 * Keeps only the servers whose URL parameter projectID equals the configured project ID, then
 * passes the result to the next filter if one is set.
 */
package com.netease.cloud.nsf.agent.filter;

import java.util.ArrayList;
import java.util.List;

import org.apache.dubbo.common.URL;

public class DubboLatestProjectFilter extends AbstractDubboLatestDiscoveryFilter {
    private String projectID;
    private String projectEnv;
    public DubboLatestProjectFilter(String projectID, String projectEnv){
        this.projectID = projectID;
        this.projectEnv = projectEnv;
    }
    @Override
    public DubboDiscoveryLatestFilterChain filter() {
        List<URL> retlist = new ArrayList<>();
        for(URL url : this.serverList){
            String pID = url.getParameter("projectID");
            String env = url.getParameter("projectEnv");
            // URLs lacking the projectID parameter are dropped; e.g. with project "p1", URLs
            // tagged p1, p2 and none leave just the p1 one.
            if(pID==null){
                continue;
            }
            if(pID.equals(projectID)){
                retlist.add(url);
            }
        }
        if(nextFilter!=null){
            nextFilter.setServerList(retlist);
            return nextFilter.filter();
        }
        // With no successor the result is stored here and this link is returned, so callers read
        // it through getServerList.
        this.serverList = retlist;
        return this;
    }
}
