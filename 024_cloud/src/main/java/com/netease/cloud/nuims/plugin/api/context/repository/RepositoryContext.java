/*
 * Long counters by key; increments take a time-to-live in milliseconds.
 */
package com.netease.cloud.nuims.plugin.api.context.repository;

public interface RepositoryContext {

    long getKey(String key);

    long incrementKey(String key, long ttlMilliseconds);
}
