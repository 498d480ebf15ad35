/*
 * Declares get and set accessors for an application's name, version and description.
 */
package com.netease.cloud.nasl.source.application;

public interface ApplicationConfiguration {

    String getName();

    String getVersion();

    String getDescription();

    void setName(String name);

    void setVersion(String version);

    void setDescription(String description);

}
