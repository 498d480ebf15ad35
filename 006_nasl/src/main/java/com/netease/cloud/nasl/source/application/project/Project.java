/*
 * Combines Directory and Application into one project contract and redeclares their members here.
 * Every member carries @Override, so the interface adds no new operations and only gathers the
 * inherited ones in one place.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.concurrent.ThreadExecutor;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.Application;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * 应用工程.
 *
 */
public interface Project extends Directory, Application {

    /**
     * 获取工程名.
     *
     * @return 工程名
     */
    @Override
    String getName();

    /**
     * 设置工程名.
     *
     * @param name 工程名
     */
    @Override
    void setName(String name);

    /**
     * 获取工程路径.
     *
     * @return 工程路径
     */
    @Override
    Path getPath();

    @Override
    SourceFile getSourceFile(String pathname);

    /**
     * The typed overload fixes the result to the caller's SourceFile subtype T, chosen by the
     * Class argument.
     */
    @Override
    <T extends SourceFile> T getSourceFile(String pathname, Class<T> type);

    @Override
    void addSourceFile(SourceFile file);

    @Override
    void removeSourceFile(SourceFile file);

    /**
     * Three refresh overloads: no executor, a caller-supplied ThreadExecutor, and one that also
     * bounds the wait with a timeout in the given unit.
     */
    @Override
    void refresh();

    @Override
    void refresh(ThreadExecutor threadExecutor);

    @Override
    void refresh(ThreadExecutor threadExecutor, int timeout, TimeUnit timeUnit);

    @Override
    Path getArchive();

    @Override
    Path getArchive(Path archiveDirectory);

    @Override
    InputStream getArchiveStream();

    @Override
    InputStream getSourceStream();

    @Override
    Iterator<SourceFile> iterator();

    @Override
    Stream<SourceFile> stream();

    @Override
    void delete();

    /**
     * Redeclaring toString does not oblige implementers to override it, since Object already
     * supplies one.
     */
    @Override
    String toString();
}
