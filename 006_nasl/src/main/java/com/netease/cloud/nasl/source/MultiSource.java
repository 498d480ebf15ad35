/*
 * Groups several Source objects so they act as one Source and also as a Collection. The backing
 * LinkedHashSet keeps insertion order and drops duplicates by equals. Sources can be added, but
 * every removal method throws AbstractMethodError, so the group only grows.
 */
package com.netease.cloud.nasl.source;

import com.kxindot.goblin.Objects;

import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Multi source <br>
 * <p>
 * 该类代表多个资源{@link Source}
 *
 * @see Source
 */
public class MultiSource implements Source, Collection<Source> {

    /**
     * Insertion-ordered set. Adding a source equal to one already held leaves the set unchanged,
     * and add returns false.
     */
    private Set<Source> sources;

    public MultiSource() {
        this.sources = Objects.newLinkedHashSet();
    }

    /**
     * Duplicate arguments collapse to a single entry, kept in first-seen order.
     */
    public MultiSource(Source... sources) {
        this.sources = Objects.newLinkedHashSet(sources);
    }

    public MultiSource(Collection<Source> sources) {
        this.sources = Objects.newLinkedHashSet(sources);
    }

    @Override
    public int size() {
        return this.sources.size();
    }

    @Override
    public boolean isEmpty() {
        return this.sources.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return this.sources.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return this.sources.containsAll(c);
    }

    @Override
    public boolean add(Source e) {
        return this.sources.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends Source> c) {
        return this.sources.addAll(c);
    }

    @Override
    public Object[] toArray() {
        return this.sources.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return this.sources.toArray(array);
    }

    @Override
    public Iterator<Source> iterator() {
        return this.sources.iterator();
    }

    /**
     * Removal is not supported here; remove, removeAll, retainAll and clear all throw
     * AbstractMethodError.
     */
    @Override
    public boolean remove(Object o) {
        throw new AbstractMethodError();
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        throw new AbstractMethodError();
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        throw new AbstractMethodError();
    }

    @Override
    public void clear() {
        throw new AbstractMethodError();
    }

    @Override
    public int hashCode() {
        // Hash is taken from the backing set, so it changes as sources are added.
        return sources.hashCode();
    }

    @Override
    public String toString() {
        return sources.toString();
    }

    @Override
    public InputStream getSourceStream() {
        // not implement
        return null;
    }
}
