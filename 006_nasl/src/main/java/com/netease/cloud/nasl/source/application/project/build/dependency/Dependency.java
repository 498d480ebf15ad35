/*
 * Adds version, scope, system path, type and exclusions to the groupId/artifactId identity of a
 * POM dependency entry. None of these fields takes part in equals or hashCode, so two entries that
 * differ only in version collide in a set or as map keys.
 */
package com.netease.cloud.nasl.source.application.project.build.dependency;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A dependency (or a build plugin) of a project: coordinates, scope, systemPath, type and
 * exclusions. Equality is that of {@link DependencyIdentifier}.
 */
public class Dependency extends DependencyIdentifier {

    /**
     * Element names in a POM
     */
    public static final class Fields {
        /**
         * Constant values match the POM element text exactly; the private constructor keeps the
         * holder from being instantiated.
         */
        public static final String groupId = "groupId";
        public static final String artifactId = "artifactId";
        public static final String version = "version";
        public static final String scope = "scope";
        public static final String type = "type";
        public static final String exclusions = "exclusions";

        private Fields() {
        }
    }

    private String version;

    private DependencyScope scope;

    private String scopePath;

    private DependencyType type;

    /**
     * Null until the first addExclusion, so getExclusions returns null, not an empty set, when no
     * exclusions were added.
     */
    private Set<ExclusionDependency> exclusions;

    public Dependency(String groupId, String artifactId) {
        super(groupId, artifactId);
    }

    public Dependency(String groupId, String artifactId, String version) {
        super(groupId, artifactId);
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public DependencyScope getScope() {
        return scope;
    }

    public void setScope(DependencyScope scope) {
        this.scope = scope;
    }

    /**
     * The systemPath of a system-scoped dependency
     */
    public String getScopePath() {
        return scopePath;
    }

    public void setScopePath(String scopePath) {
        this.scopePath = scopePath;
    }

    public DependencyType getType() {
        return type;
    }

    public void setType(DependencyType type) {
        this.type = type;
    }

    public Set<ExclusionDependency> getExclusions() {
        return exclusions;
    }

    public Dependency addExclusion(String groupId, String artifactId) {
        if (exclusions == null) {
            // Created on first use; a LinkedHashSet keeps the exclusions in the order they were
            // added.
            exclusions = new LinkedHashSet<>();
        }
        exclusions.add(new ExclusionDependency(groupId, artifactId));
        // Returns this so calls can chain, e.g. dep.addExclusion(a, b).addExclusion(c, d).
        return this;
    }

    @Override
    public String toString() {
        // Example: group g, artifact a and version 1.0 give g:a:1.0; with no version the result is
        // g:a.
        return version == null ? super.toString() : super.toString() + ":" + version;
    }
}
