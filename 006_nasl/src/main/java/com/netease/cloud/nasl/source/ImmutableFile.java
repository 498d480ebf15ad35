/*
 * Keeps a file's bytes, read once at construction, and blocks changes to its extension and
 * directory so that its name and location stay fixed.
 */
package com.netease.cloud.nasl.source;

import com.kxindot.goblin.Resources;
import com.kxindot.goblin.Throws;
import com.kxindot.goblin.io.IO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;

/**
 * Immutable Source file <br>
 */
public class ImmutableFile extends SourceFile {

    private byte[] content;

    public ImmutableFile(File file, String parent) {
        this(file.toPath(), parent);
    }

    public ImmutableFile(Path file, String parent) {
        super(file, parent);
        // Reads the whole file now, so later changes on disk are not seen.
        this.content = Resources.load(IO.openInputStream(file)).readBytes();
    }

    @Override
    public void setExtension(String extension) {
        // Raises UnsupportedOperationException instead of changing anything.
        Throws.threx(UnsupportedOperationException::new);
    }

    @Override
    public void setDirectory(String directory) {
        Throws.threx(UnsupportedOperationException::new);
    }

    @Override
    public InputStream getSourceStream() {
        // Each call returns a new stream over the same bytes, so the content can be read
        // repeatedly.
        return new ByteArrayInputStream(this.content);
    }

    /**
     * 获取文件源代码文本内容
     *
     * @return
     */
    @Override
    public String getSourceCode() {
        return new String(content);
    }
}
