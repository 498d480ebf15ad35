/*
 * Extends catalog with a description and narrows clone to return a package. The static factories
 * build PackageImpl instances, with id and description left null when not given.
 */
package com.netease.cloud.nasl.source.application.catalog;

import java.nio.file.Path;

public interface Package extends Catalog {

    @Override
    String getId();

    @Override
    String getName();

    @Override
    Path getPath();

    String getDescription();

    @Override
    Catalog getParent();

    @Override
    void setParent(Catalog parent);

    @Override
    Package clone();

    static Package of(String name) {
        return of(null, name, null, null);
    }

    static Package of(String name, Catalog parent) {
        return of(null, name, null, parent);
    }

    /**
     * Unlike Catalog.of, these factories pass a null id straight through, leaving PackageImpl to
     * derive it from the package's path.
     */
    static Package of(String name, String description, Catalog parent) {
        return new PackageImpl(null, name, description, parent);
    }

    static Package of(String id, String name, String description, Catalog parent) {
        return new PackageImpl(id, name, description, parent);
    }

}
