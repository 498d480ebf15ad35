/*
 * Implements Application and Directory with fixed results and no state. Every lookup, getter,
 * stream and setCatalog call returns null, both containCatalog checks return false, and every
 * setter, add, remove, refresh and delete call does nothing. It does not implement Project, so
 * code typed against Project cannot receive it.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.concurrent.ThreadExecutor;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public class QueryDebugProject implements Application, Directory {
    @Override
    public InputStream getSourceStream() {
        return null;
    }

    @Override
    public Iterator<SourceFile> iterator() {
        // A for-each loop over this object calls iterator() and then throws NullPointerException,
        // so callers must not iterate it.
        return null;
    }

    @Override
    public Stream<SourceFile> stream() {
        // stream() likewise returns null, so stream-based callers need a null check first.
        return null;
    }

    @Override
    public Iterator<Catalog> catalogIterator() {
        return null;
    }

    @Override
    public void delete() {

    }

    @Override
    public SourceFile getSourceFile(String pathname) {
        return null;
    }

    @Override
    public <T extends SourceFile> T getSourceFile(String pathname, Class<T> type) {
        return null;
    }

    /**
     * Added files are discarded; a later getSourceFile for the same pathname still returns null.
     */
    @Override
    public void addSourceFile(SourceFile file) {

    }

    @Override
    public void removeSourceFile(SourceFile file) {

    }

    /**
     * Both containCatalog overloads answer false for any input, in line with getCatalog returning
     * null.
     */
    @Override
    public boolean containCatalog(String directory) {
        return false;
    }

    @Override
    public boolean containCatalog(Catalog catalog) {
        return false;
    }

    @Override
    public Catalog getCatalog(String directory) {
        return null;
    }

    @Override
    public Catalog getCatalog(Catalog catalog) {
        return null;
    }

    /**
     * The setCatalog overloads neither store the catalog nor return it, so callers cannot chain on
     * the result.
     */
    @Override
    public Catalog setCatalog(String directory, String name) {
        return null;
    }

    @Override
    public Catalog setCatalog(String directory, String name, Catalog parent) {
        return null;
    }

    @Override
    public Catalog setCatalog(Catalog catalog) {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public Path getPath() {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void refresh(ThreadExecutor threadExecutor) {

    }

    @Override
    public void refresh(ThreadExecutor threadExecutor, int timeout, TimeUnit timeUnit) {

    }

    @Override
    public Path getArchive() {
        return null;
    }

    @Override
    public Path getArchive(Path archiveDirectory) {
        return null;
    }

    @Override
    public InputStream getArchiveStream() {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Setters discard their argument, so getName, getVersion and getDescription stay null after
     * any set call.
     */
    @Override
    public void setName(String name) {

    }

    @Override
    public void setVersion(String version) {

    }

    @Override
    public void setDescription(String description) {

    }
}
