/*
 * Base for projects seeded from an archetype: setting the archetype copies all its catalogs and
 * the source files that the subclass's acceptArchetypeSourceFile admits into this project. A
 * project holds one archetype at a time, and delete clears it so another can be set.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.nio.file.Path;
import java.util.Iterator;

public abstract class PrototypeProject<A extends Archetype> extends AbstractProject {

    /** 工程原型 */
    private A archetype;

    public PrototypeProject(Path path) {
        super(path);
    }

    public PrototypeProject(Path path, A archetype) {
        super(path);
        // This runs during construction, so the subclass override of acceptArchetypeSourceFile
        // executes before any subclass fields are initialised.
        setArchetype(archetype);
    }

    public PrototypeProject(String name, Path parent) {
        super(name, parent);
    }

    public PrototypeProject(String name, Path parent, A archetype) {
        super(name, parent);
        setArchetype(archetype);
    }

    /**
     * 获取工程原型.
     *
     * <p>工程原型为待构建工程提供拷贝模板.
     *
     * @return 工程原型
     */
    public A getArchetype() {
        return archetype;
    }

    /**
     * 设置工程原型.
     *
     * <p>相关模板文件将被拷贝到当前工程,并由当前待构建工程进行个性化配置.
     *
     * @param archetype 工程原型
     */
    public void setArchetype(A archetype) {
        if (Objects.isNotNull(this.archetype)) {
            Throws.threx(IllegalArgumentException::new, "不能重复设置模板工程!");
        }
        // A null archetype throws NullPointerException here. Catalogs are copied without
        // filtering, so a catalog stays in the project even if every file under it is rejected.
        Iterator<Catalog> catalogs = archetype.catalogIterator();
        while (catalogs.hasNext()) {
            setCatalog(catalogs.next());
        }
        for (SourceFile sourceFile : archetype) {
            if (acceptArchetypeSourceFile(sourceFile)) {
                addSourceFile(sourceFile);
            }
        }
        // The field is assigned last: if copying throws, it stays null even though some catalogs
        // and files may already be in the project.
        this.archetype = archetype;
    }

    /**
     * 接受模板源文件.
     *
     * @param file 源文件
     * @return true:接受
     */
    protected abstract boolean acceptArchetypeSourceFile(SourceFile file);

    @Override
    public synchronized void delete() {
        super.delete();
        // Clearing the field after super.delete() lets setArchetype be called again on this
        // instance.
        archetype = null;
    }
}
