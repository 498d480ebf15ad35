/*
 * Adds Spring Boot behaviour to an existing JavaStandardProject by wrapping it. Project, catalog,
 * package, GAV and dependency calls are forwarded unchanged, while Spring properties come from a
 * map of SpringPropertyFile keyed by profile. That map is filled once in the constructor from the
 * wrapped project's files. Within this class it later grows only through addProperty and the
 * replicate methods, which also add any new file to the wrapped project, and delete empties it.
 * The Spring Boot version is read and written through the build configuration, whose shape depends
 * on whether the wrapped project is the Maven or the Gradle variant.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.concurrent.ThreadExecutor;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.source.application.catalog.Package;
import com.netease.cloud.nasl.source.application.project.build.dependency.Dependency;
import com.netease.cloud.nasl.source.framework.spring.SpringPropertyFile;
import com.netease.cloud.nasl.source.lang.java.JavaFile;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Spring Boot Project.
 *
 */
public class SpringBootProject implements JavaStandardProject, JavaApplication {
    /**
     * The wrapped project owns the source files, catalogs and build configuration; this class only
     * forwards to it.
     */
    private JavaStandardProject project;
    /**
     * Holds one entry per profile; getSpringProperties() without an argument looks up the null
     * key.
     */
    protected Map<String, SpringPropertyFile> springProperties;

    public SpringBootProject(JavaStandardProject project) {
        // A null project is rejected here with the message project == null, before the map is
        // built.
        this.project = Objects.requireNotNull(project, "project == null");
        this.springProperties = Objects.newHashMap();
        // Scans the wrapped project once; if two files report the same profile, the later one in
        // stream order replaces the earlier. Files added to or removed from the wrapped project
        // later by other means are not reflected in this map.
        this.project.stream()
            .filter(SpringPropertyFile.class::isInstance)
            .map(SpringPropertyFile.class::cast)
            .forEach(springProperty -> springProperties.put(springProperty.getProfile(), springProperty));
    }

    @Override
    public String getSpringBootVersion() {
        // The Maven variant keeps the Spring Boot version as the POM's parent version, and the
        // Gradle variant reads it from the object returned by getSpringBoot(); any other
        // JavaStandardProject implementation yields null.
        if (JavaStandardMavenProject.class.isInstance(project)) {
            return ((JavaStandardMavenProject) JavaStandardMavenProject.class.cast(project))
                .getBuildConfiguration()
                .getParentVersion();
        } else if (JavaStandardGradleProject.class.isInstance(project)) {
            return ((JavaStandardGradleProject) JavaStandardGradleProject.class.cast(project))
                .getBuildConfiguration()
                .getSpringBoot()
                .getVersion();
        }
        return null;
    }

    @Override
    public void setSpringBootVersion(String version) {
        // Mirrors getSpringBootVersion; for any other project type the version is ignored without
        // error.
        if (JavaStandardMavenProject.class.isInstance(project)) {
            ((JavaStandardMavenProject) JavaStandardMavenProject.class.cast(project))
                .getBuildConfiguration()
                .setParentVersion(version);
        } else if (JavaStandardGradleProject.class.isInstance(project)) {
            ((JavaStandardGradleProject) JavaStandardGradleProject.class.cast(project))
                .getBuildConfiguration()
                .getSpringBoot()
                .setVersion(version);
        }
    }

    @Override
    public SpringPropertyFile getSpringProperties() {
        // The profile-less file is the one stored under the null key, so this returns null unless
        // such a file was found at construction or added with a null profile.
        return getSpringProperties(null);
    }

    @Override
    public SpringPropertyFile getSpringProperties(String profile) {
        // Plain map lookup: an unknown profile returns null rather than failing.
        return this.springProperties.get(profile);
    }

    @Override
    public Object getProperty(String profile, String key) {
        SpringPropertyFile springPropertyFile = this.getSpringProperties(profile);
        // A missing profile file gives null, the same result as a missing key, so callers cannot
        // tell the two cases apart from the return value.
        return Objects.isNull(springPropertyFile) ? null : springPropertyFile.getProperty(key);
    }

    @Override
    public <E> E getProperty(String profile, String key, Class<E> type) {
        SpringPropertyFile springPropertyFile = this.getSpringProperties(profile);
        return Objects.isNull(springPropertyFile) ? null : springPropertyFile.getProperty(key, type);
    }

    @Override
    public void addProperty(String profile, String key, Object value) {
        // A blank key is rejected before any file is created, so such a call leaves the project
        // unchanged.
        Objects.requireNotBlank(key, "配置名称不能为空!");
        SpringPropertyFile springPropertyFile = this.getSpringProperties(profile);
        // For example, addProperty("dev", "server.port", 8080) with no dev file creates a
        // SpringPropertyFile for dev under SRC_MAIN_RESOURCES, stores it in the map, adds it to
        // the wrapped project, and then sets the key.
        if (Objects.isNull(springPropertyFile)) {
            springPropertyFile = new SpringPropertyFile(profile, JavaCatalogs.SRC_MAIN_RESOURCES);
            this.springProperties.put(profile, springPropertyFile);
            // Both registrations are needed: the map serves later property lookups in this class,
            // while the wrapped project holds the files it manages.
            this.addSourceFile(springPropertyFile);
        }
        springPropertyFile.setProperty(key, value);
    }

    @Override
    public void removeProperty(String profile, String key) {
        Objects.requireNotBlank(key, "配置名称不能为空!");
        SpringPropertyFile springPropertyFile = this.getSpringProperties(profile);
        // An unknown profile is a no-op; no file is created just to remove a key.
        if (Objects.isNotNull(springPropertyFile)) {
            springPropertyFile.removeProperty(key);
        }
    }

    @Override
    public void removeProperties(String profile) {
        SpringPropertyFile springPropertyFile = this.getSpringProperties(profile);
        if (Objects.isNotNull(springPropertyFile)) {
            // The file is emptied but stays in the map and in the project, so later lookups for
            // this profile still find it.
            springPropertyFile.clear();
        }
    }

    @Override
    public void replicateProperty(String destProfile, String key, String srcProfile) {
        // Equal profiles return before the key check, so a blank key is accepted in that case.
        if (Objects.isEqual(srcProfile, destProfile)) {
            return;
        }
        Objects.requireNotBlank(key, "配置名称不能为空!");
        SpringPropertyFile srcPropertyFile = this.getSpringProperties(srcProfile);
        // The source profile must already have a file; the destination, by contrast, is created on
        // demand as in addProperty.
        Objects.requireNotNull(srcPropertyFile, "来源配置文件不存在: profile = %s", srcProfile);
        SpringPropertyFile destPropertyFile = this.getSpringProperties(destProfile);
        if (Objects.isNull(destPropertyFile)) {
            destPropertyFile = new SpringPropertyFile(destProfile, JavaCatalogs.SRC_MAIN_RESOURCES);
            this.springProperties.put(destProfile, destPropertyFile);
            this.addSourceFile(destPropertyFile);
        }
        Object value = srcPropertyFile.getProperty(key);
        // When the source value is null, the destination keeps whatever it already had for that
        // key instead of receiving null.
        if (Objects.isNotNull(value)) {
            destPropertyFile.setProperty(key, value);
        }
    }

    @Override
    public void replicateProperties(String destProfile, String srcProfile) {
        // Copying a profile onto itself is skipped before the source existence check, so it
        // succeeds even when that profile has no file.
        if (Objects.isEqual(srcProfile, destProfile)) {
            return;
        }
        SpringPropertyFile srcPropertyFile = this.getSpringProperties(srcProfile);
        Objects.requireNotNull(srcPropertyFile, "来源配置文件不存在: profile = %s", srcProfile);
        SpringPropertyFile destPropertyFile = this.getSpringProperties(destProfile);
        if (Objects.isNull(destPropertyFile)) {
            destPropertyFile = new SpringPropertyFile(destProfile, JavaCatalogs.SRC_MAIN_RESOURCES);
            this.springProperties.put(destProfile, destPropertyFile);
            this.addSourceFile(destPropertyFile);
        }
        // Whether source entries merge with or replace existing destination entries is decided by
        // setProperties; this method only makes sure both files exist.
        destPropertyFile.setProperties(srcPropertyFile);
    }

    /**
     * From here on each method forwards to the wrapped project and adds no behaviour, except
     * delete, which also clears the property map.
     */
    @Override
    public JavaFile getJavaFile(Package pkg, String name) {
        return project.getJavaFile(pkg, name);
    }

    @Override
    public JavaFile getJavaFileWithFullName(String fullName) {
        return project.getJavaFileWithFullName(fullName);
    }

    /**
     * Returns the configuration as a plain SourceFile; getSpringBootVersion instead casts the
     * project to its concrete type to reach the accessors specific to each build system.
     */
    @Override
    public SourceFile getBuildConfiguration() {
        return project.getBuildConfiguration();
    }

    @Override
    public void setBuildConfiguration(SourceFile configuration) {
        project.setBuildConfiguration(configuration);
    }

    @Override
    public String getName() {
        return project.getName();
    }

    @Override
    public void setName(String name) {
        project.setName(name);
    }

    @Override
    public Path getPath() {
        return project.getPath();
    }

    @Override
    public SourceFile getSourceFile(String pathname) {
        return project.getSourceFile(pathname);
    }

    @Override
    public <T extends SourceFile> T getSourceFile(String pathname, Class<T> type) {
        return project.getSourceFile(pathname, type);
    }

    /**
     * A SpringPropertyFile added this way is not put into springProperties, so the property
     * methods will not see it.
     */
    @Override
    public void addSourceFile(SourceFile file) {
        project.addSourceFile(file);
    }

    @Override
    public void removeSourceFile(SourceFile file) {
        // Removing a property file this way leaves its map entry, so property lookups still return
        // it.
        project.removeSourceFile(file);
    }

    @Override
    public void refresh() {
        // Refreshing the wrapped project does not rebuild springProperties.
        project.refresh();
    }

    @Override
    public void refresh(ThreadExecutor threadExecutor) {
        project.refresh(threadExecutor);
    }

    @Override
    public void refresh(ThreadExecutor threadExecutor, int timeout, TimeUnit timeUnit) {
        project.refresh(threadExecutor, timeout, timeUnit);
    }

    @Override
    public Path getArchive() {
        return project.getArchive();
    }

    @Override
    public Path getArchive(Path archiveDirectory) {
        return project.getArchive(archiveDirectory);
    }

    @Override
    public InputStream getArchiveStream() {
        return project.getArchiveStream();
    }

    @Override
    public InputStream getSourceStream() {
        return project.getSourceStream();
    }

    @Override
    public Iterator<SourceFile> iterator() {
        return project.iterator();
    }

    @Override
    public Stream<SourceFile> stream() {
        return project.stream();
    }

    @Override
    public void delete() {
        // The wrapped project is deleted first, and then the map is cleared so that no property
        // file stays reachable through this wrapper.
        project.delete();
        this.springProperties.clear();
    }

    @Override
    public Iterator<Catalog> catalogIterator() {
        return project.catalogIterator();
    }

    @Override
    public boolean containCatalog(String directory) {
        return project.containCatalog(directory);
    }

    @Override
    public boolean containCatalog(Catalog catalog) {
        return project.containCatalog(catalog);
    }

    @Override
    public Catalog getCatalog(String directory) {
        return project.getCatalog(directory);
    }

    @Override
    public Catalog getCatalog(Catalog catalog) {
        return project.getCatalog(catalog);
    }

    @Override
    public Catalog setCatalog(String directory, String name) {
        return project.setCatalog(directory, name);
    }

    @Override
    public Catalog setCatalog(String directory, String name, Catalog parent) {
        return project.setCatalog(directory, name, parent);
    }

    @Override
    public Catalog setCatalog(Catalog catalog) {
        return project.setCatalog(catalog);
    }

    @Override
    public String getVersion() {
        return project.getVersion();
    }

    @Override
    public String getDescription() {
        return project.getDescription();
    }

    @Override
    public void setVersion(String version) {
        project.setVersion(version);
    }

    @Override
    public void setDescription(String description) {
        project.setDescription(description);
    }

    @Override
    public boolean containPackage(String localName) {
        return project.containPackage(localName);
    }

    @Override
    public boolean containPackage(Package pkg) {
        return project.containPackage(pkg);
    }

    @Override
    public Package getPackage(String localName) {
        return project.getPackage(localName);
    }

    @Override
    public Package getPackage(Package pkg) {
        return project.getPackage(pkg);
    }

    @Override
    public String getPackageName(Package pkg) {
        return project.getPackageName(pkg);
    }

    @Override
    public Package setPackage(String pkg, String name) {
        return project.setPackage(pkg, name);
    }

    @Override
    public Package setPackage(String pkg, String name, Catalog directory) {
        return project.setPackage(pkg, name, directory);
    }

    @Override
    public Package setPackage(String pkg, String name, String description, Catalog directory) {
        return project.setPackage(pkg, name, description, directory);
    }

    @Override
    public String getGroupId() {
        return project.getGroupId();
    }

    @Override
    public String getArtifactId() {
        return project.getArtifactId();
    }

    @Override
    public void setGroupId(String groupId) {
        project.setGroupId(groupId);
    }

    @Override
    public void setArtifactId(String artifactId) {
        project.setArtifactId(artifactId);
    }

    @Override
    public List<Dependency> listDependencies() {
        return project.listDependencies();
    }

    @Override
    public List<Dependency> listPluginDependencies() {
        return project.listPluginDependencies();
    }

    @Override
    public void addDependency(Dependency dependency) {
        project.addDependency(dependency);
    }

    @Override
    public void addPluginDependency(Dependency dependency) {
        project.addPluginDependency(dependency);
    }

}
