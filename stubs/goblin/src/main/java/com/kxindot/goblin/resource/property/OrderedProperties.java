/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.resource.property;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Properties that keep their keys in insertion order (listing, enumeration and store()).
 */
public class OrderedProperties extends java.util.Properties {

    private static final long serialVersionUID = 1L;

    private Map<Object, Object> order = new LinkedHashMap<>();

    @Override
    public synchronized Object put(Object key, Object value) {
        order.put(key, value);
        return super.put(key, value);
    }

    @Override
    public synchronized Object remove(Object key) {
        order.remove(key);
        return super.remove(key);
    }

    @Override
    public synchronized void clear() {
        order.clear();
        super.clear();
    }

    /** The copy keeps its own key order, so a change to one does not show in the other. */
    @Override
    public synchronized Object clone() {
        OrderedProperties copy = (OrderedProperties) super.clone();
        copy.order = new LinkedHashMap<>(order);
        return copy;
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(new LinkedHashSet<>(order.keySet()));
    }

    @Override
    public Set<Object> keySet() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(order.keySet()));
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        Set<Map.Entry<Object, Object>> entries = new LinkedHashSet<>();
        synchronized (this) {
            order.forEach((k, v) -> entries.add(new AbstractMap.SimpleImmutableEntry<>(k, v)));
        }
        return Collections.unmodifiableSet(entries);
    }

    @Override
    public Enumeration<?> propertyNames() {
        return Collections.enumeration(stringPropertyNames());
    }

    @Override
    public Set<String> stringPropertyNames() {
        Set<String> names = new LinkedHashSet<>();
        synchronized (this) {
            order.forEach((k, v) -> {
                if (k instanceof String && v instanceof String) {
                    names.add((String) k);
                }
            });
        }
        return Collections.unmodifiableSet(names);
    }
}
