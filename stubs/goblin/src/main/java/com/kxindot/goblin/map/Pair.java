/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.map;

/**
 * A mutable key and value.
 */
public class Pair<K, V> {

    private K key;
    private V value;

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public void set(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
