/*
 * Resolves Boolean flags by class name; a class's parents are its directly implemented interfaces
 * and its direct superclass other than Object. A name that cannot be loaded gets no parents and
 * falls under root.
 */
package com.netease.cloud.nsf.agent.cachedConfig;

import java.util.HashSet;
import java.util.Set;

public class ClassCachedConfig extends CachedConfig<String, Boolean> {

    @Override
    protected Boolean merge(Boolean v1, Boolean v2) {
        // Merging two ancestors gives null, and getMergedValue then restarts from the next
        // ancestor's own value.
        return null;
    }

    @Override
    public Set<String> getParents(String k) {
        Class<?> clazz = null;
        try {
            clazz = getClass().getClassLoader().loadClass(k);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return new HashSet<>();
        }
        Set<String> result = new HashSet<>();
        for (Class<?> clz : clazz.getInterfaces()) {
            result.add(clz.getName());
        }
        Class<?> sup = clazz.getSuperclass();
        if (sup != null && sup != Object.class) {
            result.add(sup.getName());
        }
        return result;
    }
}
