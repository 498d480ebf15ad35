/*
 * Graph node for one CachedConfig key. subKeys holds its direct children, and ancestors holds the
 * nearest keys that carry data, or root. reload pushes ancestor sets down to every descendant, and
 * the epoch decides whether a node starts fresh or adds input from another parent.
 */
package com.netease.cloud.nsf.agent.cachedConfig;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class CachedConfigItem<K> {

    private final CachedConfig<K, ?> cachedConfig;
    private final Set<K> subKeys = new HashSet<>();
    private final Set<K> ancestors = new HashSet<>();
    private long epoch;

    CachedConfigItem(CachedConfig<K, ?> cachedConfig, K key, long epoch) {
        this.cachedConfig = cachedConfig;
        this.epoch = epoch;
        ancestors.add(cachedConfig.TYPED_ROOT_KEY);
    }

    void reload(K key, long epoch) {
        reload(key, ancestors, epoch);
    }

    private void reload(K key, Collection<K> parentAncestors, long epoch) {
        // A key that holds data is its own nearest ancestor; otherwise it takes the set passed
        // down from the parent.
        Collection<K> newAncestors = cachedConfig.data.containsKey(key) ? Collections.singleton(key) : parentAncestors;
        if (newAncestors != ancestors) {
            // Only the first visit in a newer epoch clears the set; later visits from other
            // parents in that epoch add to it. Key 5, reached through 2 and then through 3, ends
            // with {2, 3}.
            if (epoch > this.epoch) {
                ancestors.clear();
            }
            ancestors.addAll(newAncestors);
        }
        this.epoch = epoch;
        for (K subKey : subKeys) {
            cachedConfig.getItem(subKey).reload(subKey, ancestors, epoch);
        }
    }

    Set<K> getAncestors() {
        return ancestors;
    }

    private boolean hasDescendant(K key) {
        if (subKeys.contains(key)) {
            return true;
        }
        for (K subKey : subKeys) {
            if (cachedConfig.getItem(subKey).hasDescendant(key)) {
                return true;
            }
        }
        return false;
    }

    void addSubKey(K key) {
        // A key already reachable below this node is not linked again.
        if (hasDescendant(key)) {
            return;
        }
        subKeys.add(key);
        CachedConfigItem<K> newItem = cachedConfig.getItem(key);
        // Direct children that are now reachable through the new key are unlinked, so only the
        // closest edges remain.
        Iterator<K> it = subKeys.iterator();
        while (it.hasNext()) {
            K subKey = it.next();
            if (newItem.hasDescendant(subKey)) {
                it.remove();
            }
        }
    }
}
