/*
 * Keeps returning one server while calls keep arriving within the stickiness window, and delegates
 * fresh picks to an internal round-robin balancer.
 */
package com.netease.cloud.nsf.agent.core.loadbalancer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public class SticknessLoadbalancer<T> implements Loadbalancer<T> {
    private static final AtomicLongFieldUpdater<SticknessLoadbalancer>
                                            timeUpdater = AtomicLongFieldUpdater.newUpdater(SticknessLoadbalancer.class, "prePickTime");
    private volatile long prePickTime = 0;

    private T o;
    private long sticknessTime;
    private RoundRobinLoadbalancer<T> rlb = new RoundRobinLoadbalancer();

    public SticknessLoadbalancer(long sticknessTime) {
        this.sticknessTime = sticknessTime;
    }

    public T select(List<T> serverList, boolean isRetryPick) {
        if (isRetryPick && o != null) {
            return o;
        }
        long time = timeUpdater.get(this);
        long curtime = System.currentTimeMillis();
        // The timestamp is refreshed on every call, so the window runs from the last select, not
        // the first. With 30000 ms, calls every 10 s stick indefinitely, while a 31 s gap
        // re-picks. The initial time of 0 forces a pick on the first call.
        timeUpdater.set(this, curtime);
        if (curtime - time > sticknessTime || !inServerList(serverList)) {
            o = rlb.select(serverList, false);
        }
        return o;
    }

    public String getType() {
        return "SESSION_STICKY";
    }

    /**
     * Compares by reference, so an equal but distinct server object counts as absent and triggers
     * a re-pick.
     */
    private boolean inServerList(List<T> serverList) {
        for (T server : serverList) {
            if (server == o) {
                return true;
            }
        }
        return false;
    }

    public boolean shouldupdate(String type,Map<String,String> properties) {
        if (!type.equals(getType())) {
            return true;
        }
        // Reads the key ribbon.keep.alived without a service prefix. When it is absent the current
        // balancer is kept; otherwise its seconds times 1000 must equal sticknessTime to avoid
        // replacement.
        if (properties.get("ribbon.keep.alived") == null) {
            return false;
        }
        long time = 1000 * Long.parseLong(properties.get("ribbon.keep.alived"));
        if (time != sticknessTime) {
            return  true;
        }
        return  false;
    }
}
