/*
 * Java template project. When the properties are read, it records group id, artifact id and
 * version, using defaults for missing keys, and registers every Java catalog. Its mapper turns
 * .java sources, POMs, Spring config files and Gradle build files into their own types, and hands
 * everything else back to the base class. The GAV values are read-only once loaded.
 */
package com.netease.cloud.nasl.source.application.project;

import com.netease.cloud.nasl.source.PropertyFile;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.catalog.Catalogs;
import com.netease.cloud.nasl.source.application.project.build.GradleBuildFile;
import com.netease.cloud.nasl.source.application.project.build.PomFile;
import com.netease.cloud.nasl.source.framework.spring.SpringPropertyFile;
import com.netease.cloud.nasl.source.lang.java.JavaArchiveFile;
import com.netease.cloud.nasl.source.lang.java.JavaFile;

import java.nio.file.Path;

public class JavaArchetype extends Archetype implements GAVProject {

    /**
     * Used when archetype.properties lacks the matching archetype.* key.
     */
    private static final String DEFAULT_GROUPID = "com.netease.cloud";
    private static final String DEFAULT_ARTIFACTID = "low-code-app-archetype";
    private static final String DEFAULT_VERSION = "1.0-SNAPSHOT";

    private static final String ARCHETYPE_GROUPID = "archetype.groupId";
    private static final String ARCHETYPE_ARTIFACTID = "archetype.artifactId";
    private static final String ARCHETYPE_VERSION = "archetype.version";
    private static final String ARCHETYPE_MAINCLASS = "archetype.mainClass";

    private String groupId;
    private String artifactId;
    private String version;
    private Catalogs catalogs;

    public JavaArchetype(Path directory) {
        super(directory);
    }

    @Override
    protected void readProperties(PropertyFile file) {
        groupId = file.getProperty(ARCHETYPE_GROUPID, DEFAULT_GROUPID);
        artifactId = file.getProperty(ARCHETYPE_ARTIFACTID, DEFAULT_ARTIFACTID);
        version = file.getProperty(ARCHETYPE_VERSION, DEFAULT_VERSION);
        // Registers every catalog from JavaCatalogs each time the properties are read.
        JavaCatalogs.all().forEach(c -> setCatalog(c));
    }

    @Override
    public String getGroupId() {
        return this.groupId;
    }

    @Override
    public String getArtifactId() {
        return this.artifactId;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    /**
     * All three setters throw, so the GAV values can only come from the properties file.
     */
    @Override
    public void setGroupId(String groupId) {
        throw new UnsupportedOperationException("setGroupId");
    }

    @Override
    public void setArtifactId(String artifactId) {
        throw new UnsupportedOperationException("setArtifactId");
    }

    @Override
    public void setVersion(String version) {
        throw new UnsupportedOperationException("setVersion");
    }

    public Catalogs getCatalogs() {
        return catalogs.clone();
    }

    /**
     * The order of the checks decides the type when a file would match more than one.
     */
    @Override
    protected SourceFileMapper getSourceFileMapper() {
        return new SourceFileMapper() {

            @Override
            public SourceFile toSourceFile(String filename, String extension, Path path, Path archetype) {
                if (JavaFile.isJavaExtension(extension)) {
                    // Passes groupId, which is why readProperties must run before files are
                    // mapped.
                    return new JavaArchiveFile(path, groupId);
                }
                if (PomFile.isPom(filename)) {
                    return new PomFile(path);
                }
                if (SpringPropertyFile.isSpringConfigFile(filename)) {
                    return new SpringPropertyFile(path, archetype.getFileName().toString());
                }
                if (GradleBuildFile.isGradleBuildFile(filename)) {
                    return new GradleBuildFile(path);
                }
                // Null sends the file on to the base class's property, XML, YAML and script
                // checks.
                return null;
            }
        };
    }
}
