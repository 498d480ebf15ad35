/*
 * Per-name retry settings that RetryManager's informer fills in; every field starts as false, zero
 * or an empty set.
 */
package com.netease.cloud.nsf.agent.core.retry;

import java.util.HashSet;
import java.util.Set;

public class NsfRetryPolicy {
    public boolean enable;
    public int sameRetry = 0;
    public int differentRetry = 0;
    long initialBackoffNanos = 0L;
    long maxBackoffNanos = 0L;
    double backoffMultiplier = 0;
    Set<Integer> retryableStatusCodes = new HashSet<>();
}
