/*
 * Holds one parsed color-chain entry: the color, its entry type and service, an update timestamp,
 * the raw match rule, and the matchers derived from them. FlowColorConfigParser fills it field by
 * field, and FlowColorInjecter reads the color, entry service, divide matcher, update time and
 * service matchers to decide a request's color.
 */
package com.netease.cloud.nsf.agent.core.flowcolor;

import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.IServerDivideMatcher;
import com.netease.cloud.nsf.agent.core.flowcolor.matcher.ServiceInstanceMatcher;

import java.util.List;

public class FlowColorConfig {

    private String entryType;
    private String entryService;
    private String color;
    /**
     * Stays 0 when the timestamp fails to parse; the injecter prefers the highest value among
     * matching configs, and 0 never wins there.
     */
    private long updateTime;
    private FlowColorMatchRule flowColorMatchRule;
    /**
     * Null unless the entry type is "nsf"; the injecter skips configs where it is null.
     */
    private IServerDivideMatcher iServerDivideMatcher;
    private List<FlowColorServiceNode> serviceNodes;
    /**
     * The parser sets a list here for every config, empty when no node has a known match type.
     */
    private List<ServiceInstanceMatcher> serviceMatchers;

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getEntryService() {
        return entryService;
    }

    public void setEntryService(String entryService) {
        this.entryService = entryService;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public IServerDivideMatcher getiServerDivideMatcher() {
        return iServerDivideMatcher;
    }

    public void setiServerDivideMatcher(IServerDivideMatcher iServerDivideMatcher) {
        this.iServerDivideMatcher = iServerDivideMatcher;
    }

    public FlowColorMatchRule getFlowColorMatchRule() {
        return flowColorMatchRule;
    }

    public void setFlowColorMatchRule(FlowColorMatchRule flowColorMatchRule) {
        this.flowColorMatchRule = flowColorMatchRule;
    }

    public List<FlowColorServiceNode> getServiceNodes() {
        return serviceNodes;
    }

    public void setServiceNodes(List<FlowColorServiceNode> serviceNodes) {
        this.serviceNodes = serviceNodes;
    }

    public List<ServiceInstanceMatcher> getServiceMatchers() {
        return serviceMatchers;
    }

    public void setServiceMatchers(List<ServiceInstanceMatcher> serviceMatchers) {
        this.serviceMatchers = serviceMatchers;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
