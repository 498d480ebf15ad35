package com.netease.cloud.nsf.agent.crossloaderdata;

import java.io.Serializable;

/**
 * One call from this service to another, kept until the next call report. Serializable because the
 * map of calls is handed between class loaders as bytes.
 */
public class NsfServiceCallInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String targetService;
    private final String targetVersion;
    /**
     * When the call was recorded, in epoch milliseconds.
     */
    private final long callTime = System.currentTimeMillis();

    public NsfServiceCallInfo(String targetService, String targetVersion) {
        this.targetService = targetService;
        this.targetVersion = targetVersion;
    }

    public String getTargetService() {
        return targetService;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public long getCallTime() {
        return callTime;
    }
}
