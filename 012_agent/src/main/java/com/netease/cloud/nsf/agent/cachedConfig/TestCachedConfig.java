/*
 * Runnable demo of CachedConfig over a fixed integer hierarchy. merge appends v2 as a decimal
 * digit to v1, so a merged result shows which ancestors contributed and in what order.
 */
package com.netease.cloud.nsf.agent.cachedConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TestCachedConfig extends CachedConfig<Integer, Integer> {

    /**
     * Maps each child to its parents; keys with no entry, such as 1 and 2, sit under root.
     */
    static Map<Integer, Set<Integer>> map = new HashMap<>();

    static {
        map.put(3, getSet(1));
        map.put(4, getSet(1));
        map.put(5, getSet(2, 3));
        map.put(6, getSet(3, 4));
        map.put(7, getSet(5, 6));
        map.put(8, getSet(6));
        map.put(9, getSet(8));
        map.put(10, getSet(8));
        map.put(11, getSet(9, 10));
    }

    private static HashSet<Integer> getSet(Integer... i) {
        return new HashSet<>(Arrays.asList(i));
    }

    @Override
    protected Integer merge(Integer v1, Integer v2) {
        return v1 * 10 + v2;
    }

    @Override
    public Set<Integer> getParents(Integer k) {
        return map.get(k);
    }

    public static void main(String[] args) {
        TestCachedConfig cache = new TestCachedConfig();
        cache.put(3, 3);
        cache.put(8, 8);
        System.out.println();
        cache.reload(false);
        cache.getValue(10);
        cache.getValue(11);
        cache.getValue(5);
        // Giving 2 a value is queued. After the reload, 5 sees nearest ancestors 2 and 3, so its
        // value is a two-digit merge of both.
        cache.put(2, 2);
        cache.reload(false);
        cache.getValue(5);
        cache.put(2, null);
        cache.reload(false);
        cache.getValue(5);
        cache.put(2, 2);
        cache.reload(false);
        cache.getValue(5);
        cache.getValue(7);
    }
}
