/*
 * Resolves a value for each key from the nearest keys above it that hold data, in a parent graph
 * that subclasses supply through getParents, and combines several such ancestors through merge.
 * Each key gets a CachedConfigItem in inheritance, keys without parents hang under a root
 * sentinel, and a read-write lock guards all shared state. A put that keeps a key's presence
 * unchanged writes at once; any other put is queued until reload rebuilds every ancestor set from
 * root.
 */
package com.netease.cloud.nsf.agent.cachedConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 按继承关系缓存配置，并合并最近祖先的配置值<br>
 *
 */
public abstract class CachedConfig<K, V> {

    /**
     * Private sentinel that is compared by identity; the unchecked cast to K works because
     * generics are erased.
     */
    private static final Object ROOT_KEY = new Object();
    final K TYPED_ROOT_KEY = (K) ROOT_KEY;
    Map<K, CachedConfigItem<K>> inheritance = new HashMap<>();
    Map<K, V> data = new HashMap<>();
    /**
     * Once a put has been queued, every later put is queued as well, so reload applies the tasks
     * in call order.
     */
    boolean needReload = false;
    private List<PutTask<K, V>> putTasks = new ArrayList<>();
    private ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private Lock rl = rwLock.readLock();
    private Lock wl = rwLock.writeLock();
    /**
     * Raised before each rebuild or on-demand item creation; an item holding an older epoch clears
     * its ancestors on its next reload.
     */
    private long epoch = 0;

    public CachedConfig() {
        inheritance.put((K) ROOT_KEY, new CachedConfigItem<>(this, (K) ROOT_KEY, epoch));
    }

    public V getValue(K k) {
        if (!isValidKey(k)) {
            return null;
        }
        rl.lock();
        try {
            CachedConfigItem<K> item = inheritance.get(k);
            if (item != null) {
                return getMergedValue(item.getAncestors());
            }
        } finally {
            rl.unlock();
        }
        // A read lock cannot be upgraded, so it is released and the write lock is taken; getItem
        // then builds the missing item and its links to its parents.
        wl.lock();
        try {
            epoch++;
            return getMergedValue(getItem(k).getAncestors());
        } finally {
            wl.unlock();
        }
    }

    protected abstract V merge(V v1, V v2);

    /**
     * An ancestor that is a direct parent of another ancestor is dropped, and root is dropped when
     * any real ancestor remains. The values of the keys left are folded left through merge in set
     * order, so {root, 3} becomes {3} and yields 3's value.
     */
    private V getMergedValue(Set<K> ancestors) {
        for (K key : new ArrayList<>(ancestors)) {
            if (key == TYPED_ROOT_KEY) {
                continue;
            }
            Set<K> parents = getParents(key);
            if (parents != null) {
                ancestors.removeAll(parents);
            }
        }
        if (ancestors.size() > 1) {
            ancestors.remove(TYPED_ROOT_KEY);
        }
        V result = null;
        for (K ancestor : ancestors) {
            if (result == null) {
                result = data.get(ancestor);
            } else {
                result = merge(result, data.get(ancestor));
            }
        }
        return result;
    }

    public void put(K k, V v) {
        if (!isValidKey(k)) {
            return;
        }
        wl.lock();
        try {
            // A switch between null and non-null changes which keys hold data, and with it the
            // ancestor sets, so it waits for reload. With 3→3 stored, put(3,4) writes directly,
            // but put(3,null) is queued.
            if (needReload || ((v == null) != (data.get(k) == null))) {
                if (!needReload) {
                    needReload = true;
                }
                putTasks.add(new PutTask<>(k, v));
            } else {
                data.put(k, v);
            }
        } finally {
            wl.unlock();
        }
    }

    public void reload(boolean onlyWhenNeeded) {
        wl.lock();
        try {
            if (onlyWhenNeeded && !needReload) {
                return;
            }
            epoch++;
            List<PutTask<K, V>> putTasks = this.putTasks;
            this.putTasks = new ArrayList<>();
            for (PutTask<K, V> putTask : putTasks) {
                // Makes sure the key has an item linked to its parents before its data changes.
                getItem(putTask.key);
                if (putTask.value != null) {
                    data.put(putTask.key, putTask.value);
                } else {
                    data.remove(putTask.key);
                }
            }
            // Walking down from root makes every reachable item recompute its ancestors under the
            // new epoch.
            getItem(TYPED_ROOT_KEY).reload(TYPED_ROOT_KEY, epoch);
            needReload = false;
        } finally {
            wl.unlock();
        }
    }

    CachedConfigItem<K> getItem(K k) {
        CachedConfigItem<K> item = inheritance.get(k);
        if (item != null) {
            return item;
        }
        CachedConfigItem<K> newValue = new CachedConfigItem<>(this, k, epoch);
        // The item is registered before its parents are walked, so a lookup that reaches it again
        // through addSubKey finds it instead of recursing.
        inheritance.put(k, newValue);
        Set<K> parents = getParents(k);
        if (parents == null || parents.isEmpty()) {
            parents = Collections.singleton(TYPED_ROOT_KEY);
        }
        for (K parentKey : parents) {
            if (parentKey != ROOT_KEY && !isValidKey(parentKey)) {
                continue;
            }
            CachedConfigItem<K> parentItem = getItem(parentKey);
            parentItem.addSubKey(k);
            parentItem.reload(parentKey, epoch);
        }
        return newValue;
    }

    public abstract Set<K> getParents(K k);

    protected boolean isValidKey(K k) {
        return true;
    }

    private static class PutTask<K, V> {
        private K key;
        private V value;

        PutTask(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }

}
