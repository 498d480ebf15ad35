/*
 * Carries the rate-limit settings read for one command key. It also holds two values derived from
 * limit, slot and unit, which the controller uses to build its token bucket.
 */
package com.netease.cloud.nsf.agent.aop.plugins.ratelimit.impl;

import com.netease.cloud.nsf.agent.aop.plugins.fallback.FallbackConfig;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * @Description NsfRateLimiterConfig
 */
public class RateLimiterConfig {
    private String command;
    /**
     * With slot and unit, this means limit calls per slot units; for example, limit 100, slot 2
     * and unit second make 50 permits per second.
     */
    private Long limit;
    private Long slot;
    private String unit;
    // 衍生
    private double permitPerSeconds;
    // 衍生
    private long maxBurstSeconds;
    /**
     * How long a queued caller may wait for a permit before it is refused.
     */
    private long timeoutInMillis;
    /**
     * Number of callers allowed to wait at once, used as the permit count of the controller's
     * semaphore.
     */
    private int queueSize;
    private FallbackConfig fallbackConfig;

    /**
     * The derived rate and burst are not set here and stay 0 until their setters run, and getToken
     * refuses every token while the rate is 0.
     */
    public RateLimiterConfig(String command, Long limit, Long slot, String unit, long timeoutInMillis, int queueSize) {
        this.command = command;
        this.limit = limit;
        this.slot = slot;
        this.unit = unit;
        this.timeoutInMillis = timeoutInMillis;
        this.queueSize = queueSize;
    }

    public Long getLimit() {
        return limit;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getSlot() {
        return slot;
    }

    public void setSlot(Long slot) {
        this.slot = slot;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPermitPerSeconds() {
        return permitPerSeconds;
    }

    public void setPermitPerSeconds(double permitPerSeconds) {
        this.permitPerSeconds = permitPerSeconds;
    }


    //最大 burst 几秒的 token，修改令牌桶上限
    public long getMaxBurstSeconds() {
        return maxBurstSeconds;
    }

    /**
     * Only rate, queue size and timeout are compared when deciding whether to rebuild a cached
     * limiter, so changing this value alone leaves an existing limiter as it is.
     */
    public void setMaxBurstSeconds(long maxBurstSeconds) {
        this.maxBurstSeconds = maxBurstSeconds;
    }

    public FallbackConfig getFallbackConfig() {
        return fallbackConfig;
    }

    public void setFallbackConfig(FallbackConfig fallbackConfig) {
        this.fallbackConfig = fallbackConfig;
    }

    public void setTimeoutInMillis(long timeoutInMillis) {
        this.timeoutInMillis = timeoutInMillis;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public long getTimeoutInMillis() {
        return timeoutInMillis;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public String getCommand() {
        return command;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
