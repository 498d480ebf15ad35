/*
 * Tells which fallback set a HystrixConfig entry belongs to.
 */
package com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl;

public enum HystrixMode {
    /**
     * rateLimit
     */
    RATELIMIT,
    /**
     * circuitBreaker
     */
    CIRCUITBREAKER;
}
