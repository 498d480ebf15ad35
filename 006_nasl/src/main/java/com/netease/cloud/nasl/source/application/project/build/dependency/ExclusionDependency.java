/*
 * An artifact to exclude, identified only by groupId and artifactId, without a version.
 */
package com.netease.cloud.nasl.source.application.project.build.dependency;

public class ExclusionDependency extends DependencyIdentifier {
    
    public ExclusionDependency(String groupId, String artifactId) {
        super(groupId, artifactId);
    }

}
