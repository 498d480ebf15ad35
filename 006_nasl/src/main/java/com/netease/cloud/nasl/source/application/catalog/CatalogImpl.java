/*
 * Implements a catalog as a name relative to an optional parent. For a child, the path and the
 * name are rebuilt from the parent chain on each call, so reparenting moves a catalog without
 * changing its id. Equality and hashing use only the id.
 */
package com.netease.cloud.nasl.source.application.catalog;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;

import java.nio.file.Path;
import java.nio.file.Paths;

class CatalogImpl implements Catalog {

    protected String id;
    protected String name;
    protected Catalog parent;

    CatalogImpl(String id, String name, Catalog parent) {
        // Rejects null or blank names and absolute paths, and stores the name as the Path renders
        // it.
        Path path = Paths.get(Objects.requireNotBlank(name, "name can't be null or blank"));
        if(path.isAbsolute()) {
            Throws.threx(IllegalArgumentException::new, "catalog name can't be an absolute path: %s", name);
        }
        this.parent = parent;
        this.name = path.toString();
        // The parent is assigned before getPath is called, so a derived id includes the parent's
        // path.
        this.id = Objects.isNotNull(id)? id : getPath().toString();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        // A child reports its full path as its name, e.g. name b under parent a gives a/b, while a
        // root reports its stored name.
        return Objects.isNull(parent)? name : getPath().toString();
    }

    @Override
    public Path getPath() {
        return Objects.isNull(parent)?
                Paths.get(name) : parent.getPath().resolve(name);
    }

    @Override
    public Catalog getParent() {
        return parent;
    }

    @Override
    public void setParent(Catalog parent) {
        this.parent = parent;
    }

    @Override
    public Catalog clone() {
        // The copy shares the same parent instance as the original.
        try {
            // no deep clone
            return (Catalog)super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e); // should never reach here
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null || !(obj instanceof CatalogImpl)) {
            return false;
        }
        // Only other CatalogImpl instances, including PackageImpl, can be equal; id is never null
        // here because the constructor derives one from the path when none is given.
        return this.id.equals(CatalogImpl.class.cast(obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return getPath().toString();
    }
}
