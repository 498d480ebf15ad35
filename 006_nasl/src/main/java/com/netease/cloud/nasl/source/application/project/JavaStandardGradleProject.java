/*
 * Gradle variant of a standard Java project: from an archetype it takes the files the parent
 * accepts except Maven POM files, and it treats GradleBuildFile instances as the build
 * configuration.
 */
package com.netease.cloud.nasl.source.application.project;

import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.project.build.GradleBuildFile;
import com.netease.cloud.nasl.source.application.project.build.PomFile;

import java.nio.file.Path;

public class JavaStandardGradleProject extends AbstractJavaStandardProject<GradleBuildFile> {

    public JavaStandardGradleProject(Path path) {
        super(path);
    }

    public JavaStandardGradleProject(String name, Path parent) {
        super(name, parent);
    }

    public JavaStandardGradleProject(Path path, JavaArchetype archetype) {
        super(path, archetype);
    }

    public JavaStandardGradleProject(String name, Path parent, JavaArchetype archetype) {
        super(name, parent, archetype);
    }

    @Override
    protected boolean acceptArchetypeSourceFile(SourceFile file) {
        // A PomFile is dropped even when the parent accepts it, so an archetype carrying both
        // build systems yields only the Gradle side.
        return super.acceptArchetypeSourceFile(file) ? !PomFile.class.isInstance(file) : false;
    }

    @Override
    protected boolean isConfigurationFile(SourceFile file) {
        boolean accept = false;
        if (GradleBuildFile.class.isInstance(file)) {
            accept = true;
            ((GradleBuildFile) GradleBuildFile.class.cast(file)).initialize();
        }
        return accept;
    }
}
