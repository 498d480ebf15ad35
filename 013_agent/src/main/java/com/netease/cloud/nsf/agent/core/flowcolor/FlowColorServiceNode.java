package com.netease.cloud.nsf.agent.core.flowcolor;

/**
 * One service of a colour chain (JSON list under "&lt;id&gt;.nsf.colorChain.serviceNode"): the service
 * and how its instances of this colour are found, matchType "version" (matchValue a version) or
 * "label" (matchValue "key=value").
 */
public class FlowColorServiceNode {

    private String serviceName;
    private String matchType;
    private String matchValue;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getMatchValue() {
        return matchValue;
    }

    public void setMatchValue(String matchValue) {
        this.matchValue = matchValue;
    }
}
