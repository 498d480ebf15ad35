/*
 * Adds a version to the groupId/artifactId identity of a parent POM. The version is set after
 * construction and is ignored by equals and hashCode.
 */
package com.netease.cloud.nasl.source.application.project.build.dependency;

/**
 * The parent of a POM
 */
public class Parent extends DependencyIdentifier {

    /**
     * Element names in a POM
     */
    public static final class Fields {
        public static final String groupId = "groupId";
        public static final String artifactId = "artifactId";
        public static final String version = "version";

        private Fields() {
        }
    }

    private String version;

    public Parent(String groupId, String artifactId) {
        super(groupId, artifactId);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
