package com.netease.cloud.nuims.plugin.core.context.repository;

/**
 * 计数器接口
 */
public interface Counter {

    /**
     * 根据key获取计数值
     */
    long getKey(String key);

    /**
     * 增加key的计数值
     *
     * @param ttlMilliseconds 计数的有效时长（毫秒）
     * @return 累加后的计数值
     */
    long incrementKey(String key, long ttlMilliseconds);
}
