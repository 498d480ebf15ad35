/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds a zip archive of files and directories. A directory is stored with its own name as the top
 * folder, e.g. adding "/tmp/app" gives entries "app/", "app/pom.xml", ...
 */
public class Zip {

    private String fileName;
    private Path destination;
    private final List<Path> paths = new ArrayList<>();

    /** The archive's name; ".zip" is appended when missing. */
    public Zip fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public Zip add(Path path) {
        paths.add(path);
        return this;
    }

    /** The directory the archive file is written to. */
    public Zip destination(Path directory) {
        this.destination = directory;
        return this;
    }

    /** Writes the archive into the destination directory and returns its path. */
    public Path compress() {
        if (destination == null || fileName == null) {
            throw new IllegalStateException("zip needs a file name and a destination");
        }
        String name = fileName.endsWith(".zip") ? fileName : fileName + ".zip";
        try {
            Files.createDirectories(destination);
            Path target = destination.resolve(name);
            try (OutputStream out = Files.newOutputStream(target)) {
                write(out);
            }
            return target;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The archive's bytes, made in memory. */
    public InputStream compressToInputStream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    private void write(OutputStream out) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Path path : paths) {
                Path base = path.getParent();
                List<Path> all;
                try (Stream<Path> walk = Files.walk(path)) {
                    all = walk.sorted().collect(Collectors.toList());
                }
                for (Path p : all) {
                    String entry = (base == null ? p : base.relativize(p)).toString().replace('\\', '/');
                    if (Files.isDirectory(p)) {
                        zip.putNextEntry(new ZipEntry(entry + "/"));
                    } else {
                        zip.putNextEntry(new ZipEntry(entry));
                        Files.copy(p, zip);
                    }
                    zip.closeEntry();
                }
            }
        }
    }
}
