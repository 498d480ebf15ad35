/*
 * Contract for a FreeMarker template engine. It renders a named template with a data model into a
 * String, Writer, OutputStream, Path or File, and exposes the template, the configuration and the
 * settings behind them.
 */
package com.netease.cloud.nasl.util.freemarker;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.Version;

import java.io.File;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.file.Path;

public interface Freemarker {

    /**
     * Process template.
     */
    String process(String name, Object dataModel);

    /**
     * Process template.
     */
    void process(String name, Object dataModel, Writer outputWriter);

    /**
     * Process template.
     */
    void process(String name, Object dataModel, OutputStream outputStream);

    /**
     * Process template.
     */
    void process(String name, Object dataModel, Path path);

    /**
     * Process template.
     */
    void process(String name, Object dataModel, File file);

    /**
     * Get Template instance.
     */
    Template getTemplate(String name);

    /**
     * Get Configuration instance.
     */
    Configuration getConfiguration();

    /**
     * Charset name that FreemarkerImpl uses as the default template encoding and for stream, path
     * and file output.
     */
    String getEncode();

    Version getVersion();

    /**
     * FreemarkerImpl returns a one-element array holding its classpath template prefix.
     */
    String[] getTemplatePathes();

    ClassLoader getClassLoader();
}
