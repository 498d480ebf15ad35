/*
 * Fetches and stores plugin jars by name, with implementations supplying the stream-based
 * transfers, the open callback and the list of database types. The path and File overloads of
 * download and upload check the local file, then delegate to the stream methods and turn failures
 * into LcapRdbPluginException.
 */
package com.netease.cloud.lowcode.owl.spi.repository;

import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.PluginUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

public interface DataSourcePluginRepository {

    default void download(String jarName, String localPath) {
        download(jarName, new File(localPath));
    }

    default void download(String jarName, File localFile) {
        // An existing file is never overwritten; the call fails before any stream is opened.
        if (localFile.exists()) {
            throw new LcapRdbPluginException("准备下载的路径已经存在文件: " + localFile.getAbsoluteFile());
        }
        // The absolute form gives a bare relative name such as "a.jar" a non-null parent
        // directory.
        File parentFile = localFile.getAbsoluteFile().getParentFile();
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                throw new LcapRdbPluginException("无法创建目录: " + parentFile.getAbsoluteFile());
            }
        }
        try (OutputStream fos = new FileOutputStream(localFile)) {
            download(jarName, fos);
        } catch (Exception e) {
            // remove the partially written file
            if (localFile.exists()) {
                PluginUtils.deleteFileQuietly(localFile);
            }
            // Runtime exceptions, including this interface's own plugin exception, are rethrown
            // unchanged. Only checked ones, such as a failure closing the stream, get wrapped.
            if (e instanceof RuntimeException) {
                throw ((RuntimeException) e);
            }
            throw new LcapRdbPluginException("下载文件时发生异常:" + e.getMessage(), e);

        }
    }

    /**
     * The File overload closes the stream it passes here through try-with-resources.
     */
    void download(String jarName, OutputStream outputStream);

    <T> T open(String jarName, OpenFunctional<T> function);

    default void upload(String localPath, String jarName) {
        this.upload(new File(localPath), jarName);
    }

    default void upload(File file, String jarName) {
        if (!file.exists()) {
            throw new LcapRdbPluginException("准备上传的文件不存在: " + file.getAbsoluteFile());
        }
        // Directories are rejected because only a single file can be opened as an input stream.
        if (file.isDirectory()) {
            throw new LcapRdbPluginException("不支持目录上传: " + file.getAbsoluteFile());
        }
        try (InputStream file2InputStream = new FileInputStream(file)) {
            upload(file2InputStream, jarName);
        } catch (IOException e) {
            throw new LcapRdbPluginException("上传文件时发生异常:" + e.getMessage(), e);
        }
    }

    void upload(InputStream file, String jarName);

    Set<String> getAllPluginDbTypes();

    /**
     * Defaults to false unless an implementation overrides it.
     */
    default boolean shouldUpdateLocalPlugin(String jarName) {
        return false;
    }

    @FunctionalInterface
    interface OpenFunctional<T> {
        T apply(InputStream inputStream);
    }

}
