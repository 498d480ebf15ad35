/*
 * A RawFile that also counts as a ResourceFile. Every constructor only forwards to RawFile, and
 * the name, extension and file name methods that ResourceFile requires are inherited.
 */
package com.netease.cloud.nasl.source;

import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.nio.file.Path;

/**
 * Resource raw file <br>
 */
public class ResourceRawFile extends RawFile implements ResourceFile {

    public ResourceRawFile(Path file) {
        super(file);
    }

    public ResourceRawFile(Path file, Catalog directory) {
        super(file, directory);
    }

    public ResourceRawFile(Path file, String directory) {
        super(file, directory);
    }

    public ResourceRawFile(String name, String extension) {
        // Content stays null until one of the setContent methods is called.
        super(name, extension);
    }

    public ResourceRawFile(String name, String extension, String directory) {
        super(name, extension, directory);
    }

    public ResourceRawFile(String name, String extension, Catalog directory) {
        super(name, extension, directory);
    }
}
