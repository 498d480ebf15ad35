/*
 * Describes a named node in a tree of catalogs, identified by an id and located by a relative path
 * built through its parents. Every static factory creates a CatalogImpl.
 */
package com.netease.cloud.nasl.source.application.catalog;

import com.kxindot.goblin.Objects;

import java.nio.file.Path;

public interface Catalog extends Cloneable {

    String getId();

    String getName();

    Path getPath();

    Catalog getParent();

    void setParent(Catalog parent);

    Catalog clone();

    static Catalog of(String name) {
        return of(null, name, null);
    }

    static Catalog of(String name, Catalog parent) {
        return of(null, name, parent);
    }

    static Catalog of(String id, String name) {
        return of(id, name, null);
    }

    /**
     * With no id given, the id comes from the location: a root's id is its name, and a child's id
     * is the parent path with the name appended, e.g. parent path a and name b give a/b with the
     * platform separator.
     */
    static Catalog of(String id, String name, Catalog parent) {
        if(Objects.isNull(id)) {
            id = Objects.isNull(parent)? name : parent.getPath().resolve(name).toString();
        }
        return new CatalogImpl(id, name, parent);
    }

}
