package com.netease.cloud.nasl.source.application.project.build.dependency;

import java.util.Objects;

/**
 * groupId and artifactId of a build artifact; two identifiers are equal when both match, whatever
 * the version or other settings of a subclass.
 */
public class DependencyIdentifier {

    private final String groupId;

    private final String artifactId;

    public DependencyIdentifier(String groupId, String artifactId) {
        this.groupId = groupId;
        this.artifactId = artifactId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getArtifactId() {
        return artifactId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DependencyIdentifier)) {
            return false;
        }
        DependencyIdentifier other = (DependencyIdentifier) obj;
        return Objects.equals(groupId, other.groupId) && Objects.equals(artifactId, other.artifactId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, artifactId);
    }

    @Override
    public String toString() {
        return groupId + ":" + artifactId;
    }
}
