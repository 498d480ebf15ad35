/*
 * Picks a uniformly random server, returning the previous pick again on retry.
 */
package com.netease.cloud.nsf.agent.core.loadbalancer;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class RandomLoadbalancer<T> implements Loadbalancer<T> {
    private Random random = new Random();
    private T pre;

    public T select(List<T> serverList, boolean isRetryPick) {

        if (isRetryPick && pre != null) {
            return pre;
        }
        // An empty list makes nextInt throw IllegalArgumentException.
        int index = random.nextInt(serverList.size());
        pre = serverList.get(index);
        return pre;
    }

    public String getType() {
        return "RANDOM";
    }

    /**
     * Properties are ignored; only a type other than RANDOM asks for replacement.
     */
    public boolean shouldupdate(String type,Map<String,String> properties) {
        return  !type.equals(getType());
    }
}
