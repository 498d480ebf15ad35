/*
 * Holds a file's bytes in memory, either read whole from disk or set later, and serves them as
 * text or as a fresh stream.
 */
package com.netease.cloud.nasl.source;

import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Resources;
import com.kxindot.goblin.io.IO;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Path;

/**
 * Binary file <br>
 */
public class BinaryFile extends SourceFile {

    private byte[] content;

    public BinaryFile(Path file) {
        this(file, null);
    }

    /**
     * When a parent is given, relativeDirectory is replaced with its path pattern after the
     * superclass has run; then the whole file is read into content.
     */
    public BinaryFile(Path file, String parent) {
        super(file, parent);

        if (Objects.isNotBlank(parent)) {
            this.relativeDirectory = Classes.toPathPattern(parent);
        }

        this.content = Resources.readByte(IO.openInputStream(file));
    }

    /**
     * Name-only constructors leave content null until setBinaryContent is called.
     */
    public BinaryFile(String name) {
        super(name);
    }

    public BinaryFile(String name, String directory) {
        super(name, null);

        if (Objects.isNotBlank(directory)) {
            this.relativeDirectory = Classes.toPathPattern(directory);
        }
    }

    public byte[] getBinaryContent() {
        return content;
    }

    public void setBinaryContent(byte[] content) {
        this.content = content;
    }

    public void setBinaryContent(InputStream inputStream) {
        this.content = Resources.readByte(inputStream);
    }

    @Override
    public String getSourceCode() {
        // Decodes the bytes with the platform default charset.
        return new String(content);
    }

    @Override
    public InputStream getSourceStream() {
        // Null content gives an empty stream. Otherwise each call wraps the same array in a new
        // stream, so the content can be read more than once.
        return Objects.isNull(this.content) ? new ByteArrayInputStream(new byte[0])
            : new ByteArrayInputStream(this.content);
    }
}
