/*
 * Holds the Hystrix settings for one command, identified by group and command key, as plain
 * getters and setters. enable starts as FALSE and threadMode as false, while core size, queue size
 * and timeout stay null until set. Fallbacks are kept one per HystrixMode in a map created on the
 * first add.
 */
package com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl;

import com.netease.cloud.nsf.agent.aop.plugins.fallback.FallbackConfig;

import java.util.EnumMap;
import java.util.Map;

/**
 * Hystrix settings of one command, built by HystrixConfigReader. The fallback map stays null until
 * a fallback is added.
 */
public class HystrixConfig {
    private String groupKey;
    private String commandKey;
    /**
     * A Boolean, so setEnable(null) can leave it null despite the FALSE default.
     */
    private Boolean enable = Boolean.FALSE;
    private boolean threadMode;
    /**
     * Null means the size was never set, as distinct from zero.
     */
    private Integer coreSize;
    private Integer queueSize;
    private Long timeoutInMillis;
    private Map<HystrixMode, FallbackConfig> fallbackConfigs;

    public HystrixConfig(String groupKey, String commandKey) {
        this.groupKey = groupKey;
        this.commandKey = commandKey;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getCommandKey() {
        return commandKey;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public boolean isThreadMode() {
        return threadMode;
    }

    public void setThreadMode(boolean threadMode) {
        this.threadMode = threadMode;
    }

    public Integer getCoreSize() {
        return coreSize;
    }

    public void setCoreSize(Integer coreSize) {
        this.coreSize = coreSize;
    }

    public Integer getQueueSize() {
        return queueSize;
    }

    public void setQueueSize(Integer queueSize) {
        this.queueSize = queueSize;
    }

    public Long getTimeoutInMillis() {
        return timeoutInMillis;
    }

    public void setTimeoutInMillis(Long timeoutInMillis) {
        this.timeoutInMillis = timeoutInMillis;
    }

    public void addFallbackConfig(HystrixMode mode, FallbackConfig fallbackConfig) {
        // Created on first use, so getFallbackConfigs returns null rather than an empty map when
        // nothing was added.
        if (fallbackConfigs == null) {
            fallbackConfigs = new EnumMap<HystrixMode, FallbackConfig>(HystrixMode.class);
        }
        // A second fallback for the same mode replaces the first; a null mode throws, since
        // EnumMap takes no null keys.
        fallbackConfigs.put(mode, fallbackConfig);
    }

    public Map<HystrixMode, FallbackConfig> getFallbackConfigs() {
        // The live map is returned, so changes made by a caller show up in this config.
        return fallbackConfigs;
    }
}
