/*
 * Maven variant of a standard Java project: it filters root-level Gradle files out of the
 * archetype copy and recognises the build configuration by POM file name.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.project.build.PomFile;

import java.nio.file.Path;

public class JavaStandardMavenProject extends AbstractJavaStandardProject<PomFile> {

    public JavaStandardMavenProject(Path path) {
        super(path);
    }

    public JavaStandardMavenProject(Path path, JavaArchetype archetype) {
        super(path, archetype);
    }

    public JavaStandardMavenProject(String name, Path parent) {
        super(name, parent);
    }

    public JavaStandardMavenProject(String name, Path parent, JavaArchetype archetype) {
        super(name, parent, archetype);
    }

    @Override
    protected boolean acceptArchetypeSourceFile(SourceFile file) {
        if (super.acceptArchetypeSourceFile(file)) {
            String relativePath = file.getRelativePath();
            // Only files with a blank relative directory are dropped, and only when their relative
            // path contains the case-sensitive text gradle; a root file with path build.gradle is
            // rejected, while one under gradle/wrapper has a non-blank directory and is kept.
            return Objects.isBlank(file.getRelativeDirectory()) && relativePath.contains("gradle") ? false : true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean isConfigurationFile(SourceFile file) {
        // Unlike the Gradle variant, this test looks only at the file name and does not initialise
        // the file.
        return PomFile.isPom(file.getFileName());
    }
}
