/*
 * Declares an application as a source that also carries catalogs, configuration and properties,
 * and that holds source files looked up by name, optionally cast to a requested subtype.
 */
package com.netease.cloud.nasl.source.application;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.SourceFile;

public interface Application extends ApplicationCatatlog, ApplicationConfiguration, ApplicationProperties, Source {

    SourceFile getSourceFile(String name);

    <T extends SourceFile> T getSourceFile(String name, Class<T> type);

    void addSourceFile(SourceFile sourceFile);

    void removeSourceFile(SourceFile sourceFile);

}
