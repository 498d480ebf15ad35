/*
 * Adds group and artifact ids and two dependency lists, one for the application and one for its
 * plugins; each list is read whole and extended one entry at a time.
 */
package com.netease.cloud.nasl.source.application;

import com.netease.cloud.nasl.source.application.project.build.dependency.Dependency;

import java.util.List;

public interface JavaApplicationConfiguration extends ApplicationConfiguration {

    String getGroupId();

    String getArtifactId();

    void setGroupId(String groupId);

    void setArtifactId(String artifactId);

    List<Dependency> listDependencies();

    List<Dependency> listPluginDependencies();

    void addDependency(Dependency dependency);

    void addPluginDependency(Dependency dependency);

}
