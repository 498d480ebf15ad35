/*
 * Gives plugins per-key counters by forwarding both calls to a Counter. Callers may supply their
 * own counter, or fall back to an in-memory one that lives only as long as this object.
 */
package com.netease.cloud.nuims.plugin.core.context.repository;

import com.netease.cloud.nuims.plugin.api.context.repository.RepositoryContext;

/**
 * 资源扩展加载插件上下文
 */
public class GenericRepositoryContext implements RepositoryContext {

    private Counter counter;

    public GenericRepositoryContext(Counter counter) {
        this.counter = counter;
    }

    /**
     * The default counter is private to this instance, so two contexts built this way never share
     * counts.
     */
    public GenericRepositoryContext() {
        this.counter = new DefaultCounter();
    }

    @Override
    public long getKey(String key) {

        return counter.getKey(key);
    }

    @Override
    public long incrementKey(String key, long ttlMilliseconds) {

        return counter.incrementKey(key, ttlMilliseconds);
    }
}
