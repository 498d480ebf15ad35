/*
 * Cycles through the server list with an atomically advanced shared index. It returns the last
 * pick on retry and null for an empty list.
 */
package com.netease.cloud.nsf.agent.core.loadbalancer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class RoundRobinLoadbalancer<T> implements Loadbalancer<T> {
    private static final AtomicIntegerFieldUpdater<RoundRobinLoadbalancer> indexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RoundRobinLoadbalancer.class, "oldServerIndex");
    private T pre;
    private volatile int oldServerIndex;

    public T select(List<T> serverList, boolean isRetryPick) {
        if (isRetryPick && pre != null) {
            return pre;
        }
        int size = serverList.size();
        if (size == 0) {
            return null;
        }
        // The index is bumped first and wrapped by modulo once it reaches size. With three
        // servers, successive picks read indexes 1, 2, 0, 1, so the first pick is index 1.
        int i = indexUpdater.addAndGet(this, 1);
        if (i >= size) {
            indexUpdater.set(this, i % size);
        }
        pre = serverList.get(oldServerIndex);
        return pre;
    }


    public String getType() {
        return "ROUND_ROBIN";
    }

    public boolean shouldupdate(String type,Map<String,String> properties) {
        if (!type.equals(getType())) {
            return true;
        }

        return false;
    }
}
