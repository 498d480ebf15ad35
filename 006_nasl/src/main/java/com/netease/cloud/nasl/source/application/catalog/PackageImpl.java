/*
 * Implements a package whose name is held in dotted form but whose path uses directory form,
 * converting between the two with Classes helpers on each call. Its full name prefixes the names
 * of enclosing packages with dots.
 */
package com.netease.cloud.nasl.source.application.catalog;

import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;

import java.nio.file.Path;
import java.nio.file.Paths;

class PackageImpl extends CatalogImpl implements Package {

    private String description;

    PackageImpl(String id, String name, String description, Catalog parent) {
        // The super constructor validates the name and, through the overridden getPath, may
        // already derive an id; the name is converted and the id recomputed below.
        super(id, name, parent);

        Path path = Paths.get(Classes.toPathPattern(name));
        if(path.isAbsolute()) {
            Throws.threx(IllegalArgumentException::new, "invalid package name : %s", name);
        }

        this.description = description;
        // The name is stored in package form, so getPath must turn it back into path form on each
        // call.
        this.name = Classes.toPackagePattern(path.toString());
        this.id = Objects.isNotNull(id)? id : getPath().toString();
    }

    @Override
    public String getName() {
        return getFullName(parent, name);
    }

    @Override
    public Path getPath() {
        Catalog parent = getParent();
        String path = Classes.toPathPattern(name);
        return Objects.isNull(parent)?
                Paths.get(path) : parent.getPath().resolve(path);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Package clone() {
        return (Package)super.clone();
    }

    /**
     * Prefixes a package parent's name with a dot and stops at a parent that is not a package,
     * e.g. package b whose parent is root package a gives a.b; a plain catalog parent adds nothing
     * to the name.
     */
    private String getFullName(Catalog parent, String name) {
        if(Objects.isNotNull(parent) && Package.class.isInstance(parent)) {
            return getFullName(parent.getParent(), Objects.stringFormat("%s.%s", parent.getName(), name));
        }
        return name;
    }
}
