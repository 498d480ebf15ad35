/*
 * Eagerly created singleton cache of rate-limit settings per method key. merge keeps the first
 * non-null config, so among several nearest ancestors the one met first in set order wins.
 */
package com.netease.cloud.nsf.agent.cachedConfig.dynamic;

import com.netease.cloud.nsf.agent.aop.plugins.ratelimit.impl.RateLimiterConfig;

public class RateLimiterCachedConfig extends DynamicCachedConfig<RateLimiterConfig> {
    private static RateLimiterCachedConfig instance = new RateLimiterCachedConfig();

    public static RateLimiterCachedConfig getInstance() {
        return instance;
    }

    private RateLimiterCachedConfig() {
    }

    @Override
    public RateLimiterConfig merge(RateLimiterConfig c1, RateLimiterConfig c2) {
        if (c1 == null) {
            return c2;
        }
        return c1;
    }
}
