/*
 * Read and write access to a project's group id, artifact id and version.
 */
package com.netease.cloud.nasl.source.application.project;

public interface GAVProject {
    public String getGroupId();
    public String getArtifactId();
    public String getVersion();

    public void setGroupId(String groupId);
    public void setArtifactId(String artifactId);
    public void setVersion(String version);
}
