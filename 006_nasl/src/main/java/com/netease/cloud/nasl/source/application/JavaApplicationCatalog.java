/*
 * Adds package handling on top of catalog handling: packages can be checked, fetched by id or
 * instance, named, and registered from a name, a description, an optional parent and an optional
 * explicit id.
 */
package com.netease.cloud.nasl.source.application;

import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.source.application.catalog.Package;

public interface JavaApplicationCatalog extends ApplicationCatatlog {

    boolean containPackage(String id);

    boolean containPackage(Package pkg);

    Package getPackage(String id);

    Package getPackage(Package pkg);

    String getPackageName(Package pkg);

    Package setPackage(String name, String description);

    Package setPackage(String name, String description, Catalog parent);

    Package setPackage(String id, String name, String description, Catalog parent);

}
