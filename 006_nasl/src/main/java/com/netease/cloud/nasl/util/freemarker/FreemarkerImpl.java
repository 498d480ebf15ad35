/*
 * Wraps one FreeMarker Configuration that loads templates through a class loader under a classpath
 * prefix. The constructor applies the encoding, exception handler and loader settings from the
 * fields. Every process overload ends in the Writer variant, which looks up the template, buffers
 * the writer, renders, flushes and closes it. Lookup failures surface as IllegalArgumentException,
 * and render or I/O failures as FreemarkerProcessException.
 */
package com.netease.cloud.nasl.util.freemarker;

import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.kxindot.goblin.io.IO;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;
import freemarker.template.Version;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Path;

class FreemarkerImpl implements Freemarker {

    private Version version = Configuration.VERSION_2_3_22;
    private String charset = "UTF-8";
    /**
     * Default classpath prefix, kept unless the constructor receives a non-null path.
     */
    private String path = "/templates";
    private TemplateExceptionHandler handler = TemplateExceptionHandler.RETHROW_HANDLER;
    private ClassLoader classLoader;
    private Configuration configuration;

    protected FreemarkerImpl() {
        this(null);
    }

    protected FreemarkerImpl(ClassLoader classLoader) {
        this(null, classLoader);
    }

    protected FreemarkerImpl(String path, ClassLoader classLoader) {
        // A null path keeps the default prefix; a non-null blank path is rejected.
        if (Objects.isNotNull(path)) {
            this.path = (String)Objects.requireNotBlank(path, "template path can't be blank");
        }
        // A null loader falls back to Classes.getAvailableClassLoader.
        this.classLoader = Objects.isNotNull(classLoader) ? classLoader : Classes.getAvailableClassLoader();
        this.configuration = new Configuration(version);
        this.configuration.setDefaultEncoding(charset);
        // RETHROW_HANDLER makes template errors reach process as TemplateException instead of
        // being written into the output.
        this.configuration.setTemplateExceptionHandler(handler);
        this.configuration.setClassLoaderForTemplateLoading(this.classLoader, this.path);
    }

    @Override
    public Template getTemplate(String name) {
        try {
            return configuration.getTemplate(name);
        } catch (IOException e) {
            throw new IllegalArgumentException("Get Freemarker template instance failed", e);
        }
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }

    @Override
    public String getEncode() {
        return charset;
    }

    @Override
    public Version getVersion() {
        // Returns the FreeMarker library version, not the 2.3.22 compatibility level passed to the
        // Configuration.
        return Configuration.getVersion();
    }

    @Override
    public String[] getTemplatePathes() {
        return new String[] { path };
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public String process(String template, Object model) {
        // The Writer overload closes this writer, but StringWriter content is still readable after
        // closing.
        StringWriter writer = new StringWriter(1024);
        process(template, model, writer);
        return writer.toString();
    }

    @Override
    public void process(String name, Object model, Writer writer) {
        Template template = getTemplate(name);
        // Any writer that is not a BufferedWriter is wrapped in a 1024-character buffer.
        if (!BufferedWriter.class.isInstance(writer)) {
            writer = new BufferedWriter(writer, 1024);
        }
        // Try-with-resources closes the writer, and with it the caller's writer or stream, so
        // callers must not reuse them.
        try (Writer w = writer) {
            template.process(model, writer);
            writer.flush();
        } catch (TemplateException | IOException e) {
            // Template and I/O errors are rethrown wrapped in FreemarkerProcessException.
            Throws.threx(FreemarkerProcessException::new, e);
        }
    }

    @Override
    public void process(String name, Object model, OutputStream outputStream) {
        try {
            // Output is encoded with the configured charset, and the stream is closed once
            // rendering ends.
            process(name, model, new OutputStreamWriter(outputStream, charset));
        } catch (UnsupportedEncodingException e) {
            Throws.silentThrex(e);
        }
    }

    @Override
    public void process(String template, Object model, Path path) {
        // The opened writer is closed by the Writer overload after rendering.
        process(template, model, IO.openWriter(path, Charset.forName(charset)));
    }

    @Override
    public void process(String template, Object model, File file) {
        process(template, model, IO.openWriter(file, Charset.forName(charset)));
    }

}
