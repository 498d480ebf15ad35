/*
 * Keeps catalogs in a map keyed by id. Adding a catalog whose id is already present replaces the
 * old entry and re-points each stored catalog whose parent had that id to the new one, so children
 * stay linked to the live object. Iteration and streams expose the stored instances, while
 * cloneIterator and clone hand out shallow per-catalog copies.
 */
package com.netease.cloud.nasl.source.application.catalog;

import com.kxindot.goblin.Objects;

import java.util.Iterator;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Catalogs implements Iterable<Catalog>, Cloneable {

    private Map<String, Catalog> catalogs;

    public Catalogs() {
        this.catalogs = Objects.newConcurrentHashMap();
    }

    public boolean contains(String id) {
        return Objects.isNull(id)?
                false : catalogs.containsKey(id);
    }

    public Catalog get(String id) {
        return Objects.isNull(id)?
                null : catalogs.get(id);
    }

    public Catalog add(Catalog catalog) {
        // Returns the replaced catalog, or null when the id was not yet present.
        Catalog old = catalogs.put(catalog.getId(), catalog);
        if(Objects.isNotNull(old)) {
            // Only the rewiring loop runs under the instance lock; e.g. replacing id a moves the
            // parent of the stored catalog a/b from the old a to the new one.
            synchronized (this) {
                Iterator<Catalog> iterator = iterator();
                while (iterator.hasNext()) {
                    Catalog next = iterator.next();
                    Catalog parent = next.getParent();
                    if (Objects.isNotNull(parent) && old.getId().equals(parent.getId())) {
                        next.setParent(catalog);
                    }
                }
            }
        }
        return old;
    }

    @Override
    public Iterator<Catalog> iterator() {
        return catalogs.values().iterator();
    }

    public Stream<Catalog> stream() {
        return catalogs.values().stream();
    }

    /**
     * Each next call returns a fresh clone, so callers can change a catalog's parent without
     * touching the stored one.
     */
    public Iterator<Catalog> cloneIterator() {
        return new CloneIterator(iterator());
    }

    @Override
    public Catalogs clone() {
        try {
            Catalogs clone = (Catalogs) super.clone();
            // Fills a new map with cloned catalogs so the copy's entries are separate objects;
            // each clone still points at the original parent objects, not at their clones.
            Map<String, Catalog> catalogs = Objects.newConcurrentHashMap();
            this.catalogs.forEach((k, v) -> {
                Catalog catalog = catalogs.put(k, v.clone());
            });
            clone.catalogs = catalogs;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e); // should never reach here
        }
    }

    @Override
    public String toString() {
        return catalogs.values().stream()
                .map(Object::toString)
                .collect(Collectors.joining("\n"));
    }

    /**
     * Wraps the live map iterator and clones each element as it is read, rather than copying the
     * whole set up front.
     */
    class CloneIterator implements Iterator<Catalog> {

        Iterator<Catalog> iterator;

        CloneIterator(Iterator<Catalog> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Catalog next() {
            return iterator.next().clone();
        }

    }
}
