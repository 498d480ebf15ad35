/*
 * Base class for text files held as a String. The content is read whole from a path, or set later
 * from text, a stream or a reader, and evaluate can fill it in from a map of values. Directory
 * arguments, given as text or as a Catalog, become the relative directory as a path pattern.
 */
package com.netease.cloud.nasl.source;

import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Resources;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.util.evaluation.MapEvaluator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Path;
import java.util.Map;

/**
 * No Code Text Source File <br>
 */
public abstract class RawFile extends SourceFile {

    /**
     * File Content
     */
    private String content;

    public RawFile(String name, String extension) {
        super(name, extension);
    }

    public RawFile(String name, String extension, Catalog directory) {
        // A null Catalog becomes an empty string, which the blank check then skips.
        this(name, extension, Objects.isNull(directory) ? "" : directory.getPath().toString());
    }

    public RawFile(String name, String extension, String directory) {
        super(name, extension);

        if (Objects.isNotBlank(directory)) {
            this.relativeDirectory = Classes.toPathPattern(directory);
        }
    }

    public RawFile(Path file) {
        this(file, "");
    }

    public RawFile(Path file, Catalog directory) {
        this(file, Objects.isNull(directory) ? "" : directory.getPath().toString());
    }

    public RawFile(Path file, String directory) {
        super(file, directory);

        if (Objects.isNotBlank(directory)) {
            this.relativeDirectory = Classes.toPathPattern(directory);
        }

        // Only the path constructors read content; the name constructors leave it null.
        this.content = Resources.readString(file);
    }

    public void setContent(CharSequence content) {
        this.content = content.toString();
    }

    public void setContent(InputStream inputStream) {
        this.content = Resources.readString(inputStream);
    }

    public void setContent(Reader reader) {
        this.content = Resources.readString(reader);
    }

    /**
     * Dynamic evaluate content
     *
     * @param values
     */
    public void evaluate(Map<String, Object> values) {
        // Does nothing when there are no values or the content is blank.
        if (Objects.isEmpty(values) || Objects.isBlank(this.content)) {
            return;
        }

        MapEvaluator evaluator = new MapEvaluator();

        evaluator.prepare(this.content);

        // Replaces content with the evaluated text, so a second call works on the result of the
        // first.
        this.content = evaluator.eval(values);
    }

    @Override
    public String getSourceCode() {
        return this.content;
    }

    @Override
    public InputStream getSourceStream() {
        // Null content yields an empty stream. getBytes uses the platform default charset.
        return Objects.isNull(this.content) ? new ByteArrayInputStream(new byte[0])
            : new ByteArrayInputStream(this.content.getBytes());
    }
}
