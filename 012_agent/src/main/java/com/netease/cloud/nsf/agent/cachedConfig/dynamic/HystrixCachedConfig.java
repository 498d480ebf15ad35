/*
 * Eagerly created singleton cache of Hystrix settings per method key. Across the nearest
 * ancestors, the first enabled config in set order wins; if none is enabled, the last one wins.
 */
package com.netease.cloud.nsf.agent.cachedConfig.dynamic;

import com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl.HystrixConfig;

public class HystrixCachedConfig extends DynamicCachedConfig<HystrixConfig> {
    private static HystrixCachedConfig instance = new HystrixCachedConfig();

    public static HystrixCachedConfig getInstance() {
        return instance;
    }

    private HystrixCachedConfig() {
    }

    @Override
    public HystrixConfig merge(HystrixConfig c1, HystrixConfig c2) {
        if (c1 != null && c1.getEnable()) {
            return c1;
        }
        return c2;
    }
}
