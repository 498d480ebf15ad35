/*
 * Mutable holder for the criteria a router matcher compares against: service name, version,
 * instance id, instance IP and a list of tag criteria. Plain getters and setters share these
 * fields with no checks or copying.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta;

import java.util.ArrayList;
import java.util.List;

public class ServerMatchInfo {

    private String matchServiceName;
    private String matchServiceVersion;
    private String matchInstanceId;
    private String matchInstanceIp;
    /**
     * Starts as an empty list, so the getter returns non-null until a setter passes null; the
     * getter hands out this live list, so a caller's additions change this object.
     */
    private List<TagMatchInfo> matchTagInfo = new ArrayList<>();

    public String getMatchServiceName() {
        return matchServiceName;
    }

    public void setMatchServiceName(String matchServiceName) {
        this.matchServiceName = matchServiceName;
    }

    public String getMatchServiceVersion() {
        return matchServiceVersion;
    }

    public void setMatchServiceVersion(String matchServiceVersion) {
        this.matchServiceVersion = matchServiceVersion;
    }

    public String getMatchInstanceId() {
        return matchInstanceId;
    }

    public void setMatchInstanceId(String matchInstanceId) {
        this.matchInstanceId = matchInstanceId;
    }

    public String getMatchInstanceIp() {
        return matchInstanceIp;
    }

    public void setMatchInstanceIp(String matchInstanceIp) {
        this.matchInstanceIp = matchInstanceIp;
    }

    public List<TagMatchInfo> getMatchTagInfo() {
        return matchTagInfo;
    }

    public void setMatchTagInfo(List<TagMatchInfo> matchTagInfo) {
        this.matchTagInfo = matchTagInfo;
    }
}
