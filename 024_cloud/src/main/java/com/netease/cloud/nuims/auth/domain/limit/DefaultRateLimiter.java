/*
 * Exposes DefaultCounter.incrementKey as incrKey, passing the key and the millisecond time-to-live
 * through and returning its result.
 */
package com.netease.cloud.nuims.auth.domain.limit;

import com.netease.cloud.nuims.plugin.core.context.repository.DefaultCounter;

/**
 * 登录失败计数，计数逻辑同 DefaultCounter
 */
public class DefaultRateLimiter extends DefaultCounter {

    public long incrKey(String key, long ttlMilliseconds) {
        return incrementKey(key, ttlMilliseconds);
    }
}
