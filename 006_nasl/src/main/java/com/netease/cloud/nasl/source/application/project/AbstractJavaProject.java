/*
 * Adds Java handling on top of the prototype project. Java source files are keyed by their full
 * name instead of their relative path, and files and packages are resolved through that key. The
 * build configuration file is held in `configuration`, which must already be set when the
 * superclass constructor returns, because each constructor then copies the project name into it.
 * Renaming the base package through `setPackage` removes and re-adds every archive file so that
 * its key is recomputed.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Resources;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.ApplicationConfiguration;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.source.application.catalog.Package;
import com.netease.cloud.nasl.source.lang.java.JavaArchiveFile;
import com.netease.cloud.nasl.source.lang.java.JavaFile;

import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;

/**
 * Java工程抽象类
 *
 */
public abstract class AbstractJavaProject<A extends JavaArchetype, C extends SourceFile & ApplicationConfiguration>
        extends PrototypeProject<A> implements JavaProject {

    /**
     * 构建配置文件
     */
    protected C configuration;

    /**
     * 入口
     *
     * @param path 项目路径<br>
     *        {@code path}须为有效的文件夹
     */
    public AbstractJavaProject(Path path) {
        // `configuration` has no field initializer, so a value assigned while `super(...)` runs is
        // kept. If nothing assigned it, the next line throws `NullPointerException`.
        super(path);
        configuration.setName(getName());
    }

    /**
     * 入口
     *
     * @param path 项目路径<br>
     *        {@code path}须为有效的文件夹
     * @param archetype 项目原型
     */
    public AbstractJavaProject(Path path, A archetype) {
        super(path, archetype);
        configuration.setName(getName());
    }

    /**
     * 入口
     *
     * @param name 工程名
     * @param parent 当前文件夹下新建一个文件夹作为项目目录
     */
    public AbstractJavaProject(String name, Path parent) {
        super(name, parent);
        configuration.setName(getName());
    }

    /**
     * 入口
     *
     * @param name 工程名
     * @param parent 当前文件夹下新建一个文件夹作为项目目录
     * @param archetype 项目模板
     */
    public AbstractJavaProject(String name, Path parent, A archetype) {
        super(name, parent, archetype);
        configuration.setName(getName());
    }

    /**
     * Add, remove and lookup all go through this key, so anything that changes a Java file's full
     * name must remove the file before the change and re-add it after.
     */
    @Override
    protected String getSourceFileKey(SourceFile file) {
        return JavaFile.class.isInstance(file) ? JavaFile.class.cast(file).getFullName() : super.getSourceFileKey(file);
    }

    /**
     * With package "com.a", the extension-stripped name "Foo" becomes "com.a.Foo". With a null
     * package only the bare name is looked up, which falls back to suffix matching and throws if
     * several keys end with it.
     */
    @Override
    public JavaFile getJavaFile(Package pkg, String name) {
        name = Resources.getFileNameWithoutExt(name);
        if (Objects.isNotNull(pkg)) {
            name = Objects.stringFormat("%s.%s", pkg.getName(), name);
        }
        return getJavaFileWithFullName(name);
    }

    /**
     * `Class.cast` passes null through, so an absent file yields null, but a non-Java file matched
     * by key or suffix throws `ClassCastException`.
     */
    @Override
    public JavaFile getJavaFileWithFullName(String fullName) {
        return JavaFile.class.cast(getSourceFile(fullName));
    }

    /**
     * A plain `Catalog` registered under the same id counts as no package.
     */
    @Override
    public boolean containPackage(String id) {
        if (!containCatalog(id)) {
            return false;
        }
        return getCatalog(id) instanceof Package;
    }

    @Override
    public boolean containPackage(Package pkg) {
        return Objects.isNull(pkg) ? false : containPackage(pkg.getId());
    }

    /**
     * Returns null for an unknown id but throws `ClassCastException` when the id names a
     * non-Package catalog, so "missing" and "wrong kind" stay distinguishable.
     */
    @Override
    public Package getPackage(String id) {
        Catalog catalog = getCatalog(id);
        if (Objects.isNotNull(catalog) && !Package.class.isInstance(catalog)) {
            Throws.threx(ClassCastException::new, "获取目录不是一个Java包: %s", catalog);
        }
        return Package.class.cast(catalog);
    }

    /**
     * `pkg` must be non-null; only its id is used, and the registered instance is returned.
     */
    @Override
    public Package getPackage(Package pkg) {
        return getPackage(pkg.getId());
    }

    @Override
    public String getPackageName(Package pkg) {
        pkg = getPackage(pkg);
        return Objects.isNull(pkg) ? null : pkg.getName();
    }

    @Override
    public Package setPackage(String id, String name) {
        return setPackage(id, name, null);
    }

    @Override
    public Package setPackage(String id, String name, Catalog parent) {
        return setPackage(id, name, null, parent);
    }

    /**
     * When no base package is registered yet, `JavaCatalogs.PKG_BASE` is used for the comparison.
     * A matching id with a different name means the base package is being renamed.
     */
    @Override
    public Package setPackage(String id, String name, String description, Catalog parent) {
        Package pkg = Package.of(id, name, description, parent);
        Package base = getPackage(JavaCatalogs.PKG_BASE);
        if (Objects.isNull(base)) {
            base = JavaCatalogs.PKG_BASE;
        }
        if (Objects.isEqual(id, base.getId()) && !Objects.isEqual(name, base.getName())) {
            // This uses the same monitor as `refresh` and `delete`. Each archive file is removed
            // under its old key before `setBasePackage` and is re-added only after the loop, so
            // its key is recomputed and its written mark is cleared. Re-adding inside the loop
            // could let the iterator meet it again.
            synchronized (this) {
                List<SourceFile> files = Objects.newArrayList();
                Iterator<SourceFile> iterator = iterator();
                while (iterator.hasNext()) {
                    SourceFile file = iterator.next();
                    if (JavaArchiveFile.class.isInstance(file)) {
                        removeSourceFile(file);
                        JavaArchiveFile.class.cast(file).setBasePackage(pkg.getName());
                        files.add(file);
                    }
                }
                if (Objects.isNotEmpty(files)) {
                    files.forEach(this::addSourceFile);
                }
            }
        }
        setCatalog(pkg);
        return pkg;
    }

    @Override
    public C getBuildConfiguration() {
        return configuration;
    }

    /**
     * The unchecked cast to `C` depends on `isConfigurationFile` accepting only files of that
     * type.
     */
    @Override
    public void setBuildConfiguration(SourceFile configuration) {
        if (!isConfigurationFile(configuration)) {
            Throws.threx(IllegalArgumentException::new, "invalid configuration file");
        }
        this.configuration = (C) configuration;
    }

    /**
     * Every archetype file is accepted. If several are configuration files, the last one seen is
     * kept.
     */
    @Override
    protected boolean acceptArchetypeSourceFile(SourceFile file) {
        if (isConfigurationFile(file)) {
            this.configuration = (C) file;
        }
        return true;
    }

    /**
     * 判定是否构建配置文件
     *
     * @param file 待判定文件
     * @return {@code file}是构建配置文件时返回true, 否则返回false
     */
    protected abstract boolean isConfigurationFile(SourceFile file);
}
