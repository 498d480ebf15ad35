/*
 * Mirrors project metadata into the build configuration file. Each setter stores the value locally
 * and also writes it to `configuration`. `getVersion` and `getDescription` fall back to
 * `configuration` when nothing is stored locally, and cache what they read. On refresh,
 * non-template Java sources are written below the `JavaCatalogs.SRC_MAIN_JAVA` path instead of the
 * project directory itself.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.JavaApplicationConfiguration;
import com.netease.cloud.nasl.source.application.project.build.dependency.Dependency;
import com.netease.cloud.nasl.source.lang.java.JavaFile;
import com.netease.cloud.nasl.source.template.SourceTemplate;

import java.nio.file.Path;
import java.util.List;

/**
 * Java标准工程
 *
 */
public abstract class AbstractJavaStandardProject<C extends SourceFile & JavaApplicationConfiguration>
        extends AbstractJavaProject<JavaArchetype, C> implements JavaStandardProject {

    /**
     * `groupId` and `artifactId` are set only through their setters or `setArchetype` and are
     * never read back from `configuration`, so they stay null until then.
     */
    private String groupId;

    private String artifactId;

    /**
     * 入口
     *
     * @param path 项目路径<br>
     *        {@code path}须为有效的文件夹
     */
    public AbstractJavaStandardProject(Path path) {
        super(path);
    }

    /**
     * 入口
     *
     * @param path 项目路径<br>
     *        {@code path}须为有效的文件夹
     * @param archetype 项目原型
     */
    public AbstractJavaStandardProject(Path path, JavaArchetype archetype) {
        super(path, archetype);
    }

    /**
     * 入口
     *
     * @param name 工程名
     * @param parent 当前文件夹下新建一个文件夹作为项目目录
     */
    public AbstractJavaStandardProject(String name, Path parent) {
        super(name, parent);
    }

    /**
     * 入口
     *
     * @param name 工程名
     * @param parent 当前文件夹下新建一个文件夹作为项目目录
     * @param archetype 项目模板
     */
    public AbstractJavaStandardProject(String name, Path parent, JavaArchetype archetype) {
        super(name, parent, archetype);
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getArtifactId() {
        return artifactId;
    }

    /**
     * A null local version is read from `configuration` and cached through `super.setVersion`,
     * which writes nothing back to `configuration`. If `configuration` has none either, null is
     * returned and the lookup repeats on the next call.
     */
    @Override
    public String getVersion() {
        String version = super.getVersion();
        if (Objects.isNull(version)) {
            version = configuration.getVersion();
            super.setVersion(version);
        }
        return version;
    }

    /**
     * The description uses the same lazy read and cache as `getVersion`.
     */
    @Override
    public String getDescription() {
        String description = super.getDescription();
        if (Objects.isNull(description)) {
            description = configuration.getDescription();
            super.setDescription(description);
        }
        return description;
    }

    /**
     * `super.setName` also renames the project directory, and it rejects a blank name before
     * `configuration` is touched.
     */
    @Override
    public void setName(String name) {
        super.setName(name);
        configuration.setName(name);
    }

    @Override
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        configuration.setGroupId(groupId);
    }

    @Override
    public void setArtifactId(String artifactId) {
        this.artifactId = artifactId;
        configuration.setArtifactId(artifactId);
    }

    @Override
    public void setVersion(String version) {
        super.setVersion(version);
        configuration.setVersion(version);
    }

    @Override
    public void setDescription(String description) {
        super.setDescription(description);
        configuration.setDescription(description);
    }

    @Override
    public List<Dependency> listDependencies() {
        return configuration.listDependencies();
    }

    @Override
    public List<Dependency> listPluginDependencies() {
        return configuration.listPluginDependencies();
    }

    @Override
    public void addDependency(Dependency dependency) {
        configuration.addDependency(dependency);
    }

    @Override
    public void addPluginDependency(Dependency dependency) {
        configuration.addPluginDependency(dependency);

    }

    /**
     * `archtype` must be non-null. Its group id, artifact id and version go through the public
     * setters, so each replaces any earlier value both here and in `configuration`.
     */
    @Override
    public void setArchetype(JavaArchetype archtype) {
        super.setArchetype(archtype);
        setGroupId(archtype.getGroupId());
        setArtifactId(archtype.getArtifactId());
        setVersion(archtype.getVersion());
    }

    /**
     * With the project at directory P, a non-template `JavaFile` is written to P resolved with the
     * `SRC_MAIN_JAVA` path. Templates and all other files are written to P itself.
     */
    @Override
    protected void doRefresh(SourceFile file) {
        Path directory = getPath();
        if (JavaFile.class.isInstance(file) && !SourceTemplate.class.isInstance(file)) {
            directory = directory.resolve(JavaCatalogs.SRC_MAIN_JAVA.getPath());
        }
        file.writeTo(directory);
    }
}
