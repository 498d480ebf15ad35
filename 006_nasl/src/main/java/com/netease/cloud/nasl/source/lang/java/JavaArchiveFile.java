/*
 * Wraps an existing Java source file so that its base package can be swapped when the code is
 * emitted. The constructor reads the file once and cuts the text at every occurrence of the base
 * package. getSourceCode joins the pieces back with whichever base package is current, and
 * getSourceStream and writeTo both follow that current value. getPackageName combines the base
 * package with the file's relative directory.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Resources;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.SourceFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;

import org.apache.commons.lang3.StringUtils;

public class JavaArchiveFile extends SourceFile implements JavaFile {

    private String[] content;

    private String basePackage;

    private int length = 0;

    public JavaArchiveFile(File file, String basePackage) {
        this(file.toPath(), basePackage);
    }

    public JavaArchiveFile(Path file, String basePackage) {
        super(file, Classes.toPathPattern(basePackage));

        if (!JavaFile.isJavaExtension(getExtension())) {
            Throws.threx(IllegalArgumentException::new,
                    "不是Java文件: %s", getFileName());
        }

        // 按basePackage切分源码, 输出时再用当前basePackage拼接
        String content = Resources.load(getSourceStream()).readString();
        // Reading happens while content is still null, so getSourceStream falls through to the
        // file on disk. Blank text is kept whole; otherwise, for base package a.b, "package a.b;
        // import a.b.X;" becomes ["package ", "; import ", ".X;"].
        this.content = Objects.isBlank(content) ? new String[]{ content } :
                StringUtils.splitByWholeSeparator(content, basePackage);
        this.length = content.length();
        this.basePackage = basePackage;
    }

    @Override
    public String getPackageName() {
        String suffix = relativeDirectory;
        if (suffix.endsWith(File.separator)) {
            suffix = suffix.substring(0, suffix.length() - 1);
        }
        suffix = Classes.toPackagePattern(suffix);
        return Objects.isNull(basePackage) ? suffix : basePackage + "." + suffix;
    }

    public String getBasePackage() {
        return basePackage;
    }

    public void setBasePackage(String basePackage) {
        this.basePackage = Objects.isBlank(basePackage) ?
                null : basePackage;
    }

    @Override
    public InputStream getSourceStream() {
        return Objects.isNull(content) ? super.getSourceStream() :
                new ByteArrayInputStream(getSourceCode().getBytes());
    }

    @Override
    public String getSourceCode() {
        if (content.length == 1) {
            return content[0];
        }

        // Reserves 30 percent headroom for a longer replacement package; for example, 1000 source
        // characters give a starting capacity of 1300.
        StringBuilder builder = new StringBuilder((int) (length * 1.3));
        int size = content.length;
        for (int i = 0; i < size; i++) {
            builder.append(content[i]);
            // A null base package joins the pieces with nothing between them, which drops every
            // occurrence of the old package.
            if (i < size - 1 && Objects.isNotNull(basePackage)) {
                builder.append(basePackage);
            }
        }
        return builder.toString();
    }

    @Override
    public Path writeTo(Path directory) {
        // Places the output under the base package's directory before delegating to
        // SourceFile.writeTo.
        if (Objects.isNotNull(basePackage)) {
            directory = directory.resolve(Classes.toPathPattern(basePackage));
        }
        return super.writeTo(directory);
    }

    @Override
    public JavaArchiveFile clone() {
        return (JavaArchiveFile) super.clone();
    }
}
