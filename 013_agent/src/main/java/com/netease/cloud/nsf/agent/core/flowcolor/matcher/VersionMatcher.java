/*
 * Matches an instance whose version label equals the configured value, ignoring case.
 */
package com.netease.cloud.nsf.agent.core.flowcolor.matcher;

import com.netease.cloud.nsf.agent.core.model.Endpoint;

public class VersionMatcher extends ServiceInstanceMatcher {

    public VersionMatcher(String servceName,String color,String targetValue){
        super(servceName,color,targetValue);
    }

    /**
     * 判断 service instance 与当前 matcher 匹配
     */
    @Override
    public boolean match(Endpoint endpoint) {
        // With match value "V2", an endpoint labelled version=v2 matches.
        String version = endpoint.getLabels().get("version");
            return version.equalsIgnoreCase(matchValue);
    }
}
