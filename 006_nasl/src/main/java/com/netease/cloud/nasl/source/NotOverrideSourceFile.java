/*
 * Wraps another SourceFile and forwards each overridden read, setter and write call to it, so the
 * wrapper acts as that file under a different type.
 */
package com.netease.cloud.nasl.source;

import java.io.InputStream;
import java.nio.file.Path;

/**
 * NotOverrideSourceFile <br>
 */
public class NotOverrideSourceFile extends SourceFile {

    private SourceFile sourceFile;

    public NotOverrideSourceFile(SourceFile sourceFile) {
        // The superclass needs a name. The methods overridden here ignore the wrapper's own state
        // and use sourceFile instead.
        super(sourceFile.getName());
        this.sourceFile = sourceFile;
    }

    @Override
    public String getSourceCode() {
        return sourceFile.getSourceCode();
    }

    @Override
    public String getRelativePath() {
        return sourceFile.getRelativePath();
    }

    @Override
    public String getName() {
        return sourceFile.getName();
    }

    @Override
    public String getExtension() {
        return sourceFile.getExtension();
    }

    @Override
    public String getFileName() {
        return sourceFile.getFileName();
    }

    @Override
    public String getDirectory() {
        return sourceFile.getDirectory();
    }

    @Override
    public String getRelativeDirectory() {
        return sourceFile.getRelativeDirectory();
    }

    @Override
    public String getAbsolutePath() {
        return sourceFile.getAbsolutePath();
    }

    @Override
    public void setExtension(String extension) {
        // Setters change the wrapped file, so the change is visible to every other holder of that
        // file.
        sourceFile.setExtension(extension);
    }

    @Override
    public void setDirectory(String directory) {
        sourceFile.setDirectory(directory);
    }

    @Override
    public InputStream getSourceStream() {
        return sourceFile.getSourceStream();
    }

    @Override
    public Path writeTo(Path base) {
        return sourceFile.writeTo(base);
    }

    @Override
    protected void doWrite(Path file) {
        // Calls the wrapped file's protected doWrite, which is allowed because both classes share
        // a package.
        sourceFile.doWrite(file);
    }
}
