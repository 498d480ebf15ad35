/*
 * Binds a project to a directory. Construction reads every file under it into a map keyed by
 * `getSourceFileKey`, and each loaded file is marked as already written. Adding or removing a file
 * clears its mark. `refresh` writes each unmarked file through `doRefresh`, inline or on a
 * supplied executor, and sets the mark only after the write. The archive and stream methods
 * refresh first and then zip the directory. After `delete`, both maps are empty, the directory is
 * gone and `refresh` throws.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Resources;
import com.kxindot.goblin.Throws;
import com.kxindot.goblin.codec.Codec;
import com.kxindot.goblin.codec.Zip;
import com.kxindot.goblin.concurrent.ThreadExecutor;
import com.kxindot.goblin.method.MethodReference;
import com.kxindot.goblin.method.function.TwoArgConsumer;
import com.netease.cloud.nasl.source.ImmutableFile;
import com.netease.cloud.nasl.source.NotOverrideSourceFile;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.source.application.catalog.Catalogs;
import com.netease.cloud.nasl.source.exception.DuplicateSourceFileException;

import java.io.InputStream;
import java.io.Serializable;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 抽象源码工程
 * <p>
 * 构造时读取工程内全部文件
 * <p>
 * 若文件仅为普通文件, 则可以用基础类ImmutableFile表示<br>
 * 当文件为不鼓励修改的文件 (比如生成文件), 可以用NotOverrideSourceFile进行表示<br>
 * <p>
 * 注意: 待刷新{@code 源码文件}的写入顺序和添加顺序无关
 * 
 */
public abstract class AbstractProject implements Project {

    /** 工程路径 */
    private Path path;

    /**
     * 工程名
     */
    private String name;

    /**
     * 工程版本
     */
    private String version;

    /**
     * 工程描述
     */
    private String descritpion;

    /**
     * 工程目录
     */
    protected Catalogs catalogs;

    /**
     * 工程文件集合
     */
    private Map<String, SourceFile> files;

    /**
     * 刷新情况记录
     */
    private Map<String, Boolean> refreshed;

    /**
     * 工程是否已经删除
     */
    private volatile boolean deleted = false;

    /**
     * 入口
     * 
     * @param path 项目路径<br>
     *        {@code path}须为有效的文件夹
     */
    public AbstractProject(Path path) {
        // The name is taken from the last path segment before the directory check. A path that is
        // not a directory throws `IllegalArgumentException`.
        this.name = path.getFileName().toString();
        if (!Resources.isDirectory(path)) {
            Throws.threx(IllegalArgumentException::new, "不合法的文件夹: %s", path);
        }
        this.path = path;
        catalogs = new Catalogs();
        // `intialize` calls the overridable `getSourceFileKey` while construction is still in
        // progress, before subclass fields are assigned.
        intialize(path);
    }

    /**
     * 入口
     * 
     * @param name 工程名
     * @param parent 当前文件夹下新建一个文件夹作为项目目录
     */
    public AbstractProject(String name, Path parent) {
        // Blank names are rejected. The folder parent/name is created only if missing, so an
        // existing folder is reused and its files are loaded.
        this.name = Objects.requireNotBlank(name, "项目名称不能为空!");
        if (!Resources.isDirectory(parent)) {
            Throws.threx(IllegalArgumentException::new, "文件夹不存在或是一个文件: %s", parent);
        }
        Path path = parent.resolve(name);
        if (!Resources.exists(path)) {
            Resources.mkDir(path);
        }
        this.path = path;
        catalogs = new Catalogs();
        intialize(path);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The directory is renamed on disk, and `path` takes the value `Resources.rename` returns, so
     * later writes go to the renamed folder.
     */
    @Override
    public void setName(String name) {
        this.name = Objects.requireNotBlank(name, "项目名称不能为空!");
        this.path = Resources.rename(path, name, false);
    }

    @Override
    public final Path getPath() {
        return path;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getDescription() {
        return descritpion;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void setDescription(String description) {
        this.descritpion = description;
    }

    @Override
    public boolean containCatalog(String id) {
        return catalogs.contains(id);
    }

    @Override
    public boolean containCatalog(Catalog catalog) {
        return Objects.isNull(catalog) ? false : containCatalog(catalog.getId());
    }

    @Override
    public Catalog getCatalog(String id) {
        return catalogs.get(id);
    }

    @Override
    public Catalog getCatalog(Catalog catalog) {
        return getCatalog(catalog.getId());
    }

    @Override
    public Catalog setCatalog(String id, String name) {
        return setCatalog(id, name, null);
    }

    @Override
    public Catalog setCatalog(String id, String name, Catalog parent) {
        return catalogs.add(Catalog.of(id, name, parent));
    }

    @Override
    public Catalog setCatalog(Catalog catalog) {
        return catalogs.add(catalog);
    }

    @Override
    public SourceFile getSourceFile(String name) {
        return getSourceFile(name, SourceFile.class);
    }

    /**
     * A blank name gives null. An exact key is cast to `type` and throws `ClassCastException` on a
     * mismatch. Otherwise every file of `type` whose key ends with `name` is collected. For
     * example, keys "com.a.Foo" and "com.b.Foo" with name "Foo" give two hits and a
     * `DuplicateSourceFileException` listing both relative paths. One hit is returned and none
     * gives null. The suffix test is plain string matching, so "Foo" also matches "com.a.BarFoo".
     */
    @Override
    public <T extends SourceFile> T getSourceFile(String name, Class<T> type) {
        if (Objects.isBlank(name)) {
            return null;
        }
        if (files.containsKey(name)) {
            return type.cast(files.get(name));
        }
        List<SourceFile> files = Objects.newArrayList(3);
        for (Map.Entry<String, SourceFile> entry : this.files.entrySet()) {
            SourceFile value = entry.getValue();
            if (type.isInstance(value) && entry.getKey().endsWith(name)) {
                files.add(value);
            }
        }
        if (files.size() > 1) {
            String message = files.stream().map(SourceFile::getRelativePath).collect(Collectors.joining(","));
            Throws.threx(DuplicateSourceFileException::new, "发现多个重名源码文件: %s", message);
        }
        return files.isEmpty() ? null : type.cast(files.get(0));
    }

    /**
     * A stored `NotOverrideSourceFile` under the same key makes the new file be silently dropped.
     * Otherwise the entry is replaced and its mark cleared, so the next refresh writes the new
     * content.
     */
    @Override
    public void addSourceFile(SourceFile file) {
        String key = getSourceFileKey(file);
        if (files.containsKey(key)) {
            SourceFile old = files.get(key);
            if (NotOverrideSourceFile.class.isInstance(old)) {
                return;
            }
        }
        files.put(key, file);
        removeRefresh(key);
    }

    /**
     * Only the map entry and its mark are removed; the file already on disk stays.
     */
    @Override
    public void removeSourceFile(SourceFile file) {
        String key = getSourceFileKey(file);
        if (files.containsKey(key)) {
            files.remove(key);
            removeRefresh(key);
        }
    }

    @Override
    public synchronized void refresh() {
        refresh(null);
    }

    @Override
    public synchronized void refresh(ThreadExecutor executor) {
        refresh(executor, -1, null);
    }

    /**
     * The size shortcut holds because add and remove keep every marked key inside `files`, so
     * equal sizes mean nothing is pending. `timeout` and `unit` are passed to `executor.complete`;
     * the shorter overloads pass -1 and null.
     */
    @Override
    public synchronized void refresh(ThreadExecutor executor, int timeout, TimeUnit unit) {
        if (deleted) {
            Throws.threx(IllegalStateException::new, "%s has been deleted: %s", getClass().getSimpleName(), path);
        } else if (refreshed.size() == files.size()) {
            return;
        }
        for (Map.Entry<String, SourceFile> entry : files.entrySet()) {
            String key = entry.getKey();
            if (isRefreshed(key)) {
                continue;
            }
            if (Objects.isNull(executor)) {
                doRefresh(key, entry.getValue());
            } else {
                // The intersection cast makes the lambda `Serializable`. It receives the project
                // as its first argument instead of capturing it.
                TwoArgConsumer<AbstractProject, String, SourceFile> reference = (TwoArgConsumer<AbstractProject, String, SourceFile> & Serializable) (owner, fileKey, sourceFile) -> {
                    owner.doRefresh(fileKey, sourceFile);
                };
                MethodReference.twoArgs(reference).first(key).second(entry.getValue()).commit(this, executor);
            }
        }
        if (Objects.isNotNull(executor)) {
            executor.complete(timeout, unit);
        }
    }

    @Override
    public Path getArchive() {
        return getArchive(path.getParent());
    }

    /**
     * `directory` may be absent but must not be an existing regular file. `refresh` runs first so
     * the zip includes every pending file, and the archive is named after the project.
     */
    @Override
    public Path getArchive(Path directory) {
        Objects.requireNotNull(directory, "directory == null");
        if (Resources.exists(directory) && !Resources.isDirectory(directory)) {
            Throws.threx(IllegalArgumentException::new, "invalid directory : %s", directory);
        }
        refresh();
        return Codec.zip().fileName(getName()).add(getPath()).destination(directory).compress();
    }

    @Override
    public InputStream getArchiveStream() {
        return getSourceStream();
    }

    /**
     * Pending files are written before the directory is zipped into a stream.
     */
    @Override
    public InputStream getSourceStream() {
        refresh();
        return Codec.zip().fileName(getName()).add(getPath()).compressToInputStream();
    }

    /**
     * These are live views over `ConcurrentHashMap` values. They are weakly consistent and never
     * throw `ConcurrentModificationException`, so entries may be removed during iteration, as
     * `setPackage` does.
     */
    @Override
    public Iterator<SourceFile> iterator() {
        return files.values().iterator();
    }

    @Override
    public Stream<SourceFile> stream() {
        return files.values().stream();
    }

    @Override
    public Iterator<Catalog> catalogIterator() {
        return catalogs.iterator();
    }

    /**
     * A repeated call returns early. The `deleted` flag makes later `refresh` calls throw.
     */
    @Override
    public synchronized void delete() {
        if (deleted) {
            return;
        }
        deleted = true;
        files.clear();
        refreshed.clear();
        Resources.deleteIfExists(path);
    }

    @Override
    public String toString() {
        return files.keySet().stream().collect(Collectors.joining("\n"));
    }

    /**
     * 初始化
     */
    protected void intialize(Path path) {
        // `refreshed` must exist before any file is added, because `addSourceFile` and
        // `setRefresh` use it. Capacity is count / 0.75 + 1 with a floor of 16; for example, 30
        // files give 41.
        refreshed = Objects.newConcurrentHashMap();
        List<SourceFile> files = loadFiles(path);
        this.files = new ConcurrentHashMap<String, SourceFile>(Math.max((int) (files.size() / .75f) + 1, 16));
        // `addSourceFile` clears the mark, so marking must follow it. Reversing the two calls
        // would make the first refresh rewrite every loaded file.
        files.stream().forEach(e -> {
            addSourceFile(e);
            setRefresh(getSourceFileKey(e));
        });
    }

    /**
     * 加载文件
     */
    protected List<SourceFile> loadFiles(Path directory) {
        // Each file becomes an `ImmutableFile` tagged with the directory's own name. An empty
        // listing yields an unmodifiable empty list.
        List<Path> list = Resources.listFile(directory, true);
        String name = directory.getFileName().toString();
        return Objects.isEmpty(list) ? Objects.unmodifiableEmptyList()
                : list.stream().map(e -> new ImmutableFile(e, name)).collect(Collectors.toList());
    }

    /**
     * 获取{@code 源码文件}标识
     */
    protected String getSourceFileKey(SourceFile file) {
        // An override must return the same key for a file for as long as it is stored, or
        // `removeSourceFile` and `addSourceFile` will miss the existing entry.
        return file.getRelativePath();
    }

    /**
     * 刷新文件
     */
    private void doRefresh(String key, SourceFile file) {
        doRefresh(file);
        setRefresh(key);
    }

    /**
     * 定制刷新操作
     */
    protected void doRefresh(SourceFile file) {
        file.writeTo(this.path);
    }

    private boolean isRefreshed(String key) {
        return refreshed.containsKey(key);
    }

    /**
     * Only key presence counts; `putIfAbsent` leaves an existing mark untouched.
     */
    private void setRefresh(String key) {
        refreshed.putIfAbsent(key, Boolean.TRUE);
    }

    private void removeRefresh(String key) {
        if (refreshed.containsKey(key)) {
            refreshed.remove(key);
        }
    }

}
