/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Opens streams, readers and writers on files; I/O failures raise UncheckedIOException.
 * Writers and output streams create or truncate the file.
 */
public final class IO {

    private IO() {
    }

    public static InputStream openInputStream(Path file) {
        try {
            return Files.newInputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static OutputStream openOutputStream(Path file) {
        try {
            return Files.newOutputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Reader openReader(Path file) {
        try {
            return Files.newBufferedReader(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Writer openWriter(Path file) {
        return openWriter(file, StandardCharsets.UTF_8);
    }

    public static Writer openWriter(File file) {
        return openWriter(file.toPath(), StandardCharsets.UTF_8);
    }

    public static Writer openWriter(File file, Charset charset) {
        return openWriter(file.toPath(), charset);
    }

    public static Writer openWriter(Path file, Charset charset) {
        try {
            return Files.newBufferedWriter(file, charset);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
