/*
 * Counts hits per key in memory with an expiry time per key. Each increment pushes the key's
 * deadline to now plus the given TTL, and an expired count is cleared only when getKey reads it.
 */
package com.netease.cloud.nuims.plugin.core.context.repository;

import com.google.common.util.concurrent.AtomicLongMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 访问计数器
 *
 */
public class DefaultCounter implements Counter {

    /**
     * Prefixed onto every key in both methods, so "u1" is stored as "limit:user:u1" and both
     * methods address the same entry.
     */
    String LIMIER_KEY_PREFIX = "limit:user:";
    /**
     * key 对应规定时间时间戳
     */
    private Map<String, Long> expireKeyMap = new ConcurrentHashMap<>();

    /**
     * 计数器
     */
    private AtomicLongMap<String> atomicLongMap = AtomicLongMap.create();

    @Override
    public long getKey(String key) {

        key = LIMIER_KEY_PREFIX + key;

        long expireTimestamp;
        // With ttl 60000 and an increment at t=0, the deadline is 60000; a read at t=70000 removes
        // the count and returns 0. A key never incremented has no deadline (0) and is left alone.
        if ((expireTimestamp = expireKeyMap.getOrDefault(key, 0L)) > 0
                && expireTimestamp < System.currentTimeMillis()) {
            atomicLongMap.remove(key);
            expireKeyMap.remove(key);
        }
        // AtomicLongMap returns 0 for an absent key, so unknown or just-expired keys read as zero.
        return atomicLongMap.get(key);
    }

    @Override
    public long incrementKey(String key, long ttlMilliseconds) {

        key = LIMIER_KEY_PREFIX + key;

        // The deadline is overwritten on every increment, so the window slides: steady traffic
        // keeps the count alive indefinitely.
        expireKeyMap.put(key, System.currentTimeMillis() + ttlMilliseconds);

        return atomicLongMap.incrementAndGet(key);
    }

}
