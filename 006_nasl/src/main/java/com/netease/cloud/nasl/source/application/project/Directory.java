package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.concurrent.ThreadExecutor;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * 所有目录资源的抽象。
 */
public interface Directory extends Source, Iterable<SourceFile> {

    /**
     * 获取目录名称
     *
     * @return 目录名称
     */
    public String getName();

    /**
     * 获取目录路径
     *
     * @return 目录路径
     */
    public Path getPath();

    /**
     * 刷新当前目录下的资源文件
     */
    public void refresh();

    /**
     * 刷新当前目录下的资源文件
     *
     * @param executor 可用于多线程并发执行
     */
    public void refresh(ThreadExecutor executor);

    /**
     * 刷新当前目录下的资源文件
     *
     * @param executor 可用于多线程并发执行
     * @param time     执行时间，单位由unit定义
     * @param unit     时间单位
     */
    public void refresh(ThreadExecutor executor, int time, TimeUnit unit);

    /**
     * 获取当前目录下所有资源文件的zip压缩包路径
     *
     * @return 所有资源文件的zip压缩包路径
     */
    public Path getArchive();

    /**
     * 获取当前目录下所有资源文件的zip压缩包
     *
     * @param path 存放当前目录下所有资源文件的zip压缩包的路径
     * @return 所有资源文件的zip压缩包路径
     */
    public Path getArchive(Path path);

    /**
     * 获取全部当前目录下所有资源文件的zip压缩包的字节流
     */
    public InputStream getArchiveStream();

    /**
     * 获取全部文件的信息
     */
    @Override
    public InputStream getSourceStream();

    /**
     * 获取所有资源文件
     *
     * @return 资源文件迭代器
     */
    public Iterator<SourceFile> iterator();

    /**
     * 获取所有资源文件的一次性流
     *
     * @return 资源文件流
     * @see #iterator()
     */
    public Stream<SourceFile> stream();

    /**
     * 获取全部资源目录迭代器
     */
    public Iterator<Catalog> catalogIterator();

    /**
     * 删除目录（慎用）
     */
    public void delete();

    /**
     * Redeclared only to document it. Every class inherits toString from Object, so
     * implementations are not forced to override it.
     */
    @Override
    String toString();
}
