/*
 * Declares lookups of catalogs by id or by catalog instance; the setCatalog overloads register a
 * catalog built from a name, a description and an optional parent, or one given directly.
 */
package com.netease.cloud.nasl.source.application;

import com.netease.cloud.nasl.source.application.catalog.Catalog;

public interface ApplicationCatatlog {

    boolean containCatalog(String id);

    boolean containCatalog(Catalog catalog);

    Catalog getCatalog(String id);

    Catalog getCatalog(Catalog catalog);

    Catalog setCatalog(String name, String description);

    Catalog setCatalog(String name, String description, Catalog parent);

    Catalog setCatalog(Catalog catalog);

}
