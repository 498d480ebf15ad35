package com.netease.cloud.nasl.source.template;

import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.context.NaslContext;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.util.freemarker.FreemarkerProcessException;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Freemarker 模板文件
 *
 */
public abstract class FreemarkerSourceTemplateFile extends SourceTemplateFile<FreemarkerSourceTemplate> implements FreemarkerSourceTemplate {

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public FreemarkerSourceTemplateFile(SourceTemplate template, NaslContext context) {
        // The cast runs before the base constructor, so a template that is not a
        // FreemarkerSourceTemplate fails with ClassCastException here.
        super((FreemarkerSourceTemplate) template, context);
    }

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param catalog  迁移后的目录
     * @param context  生成源码上下文
     */
    public FreemarkerSourceTemplateFile(SourceTemplate template, Catalog catalog, NaslContext context) {
        super((FreemarkerSourceTemplate) template, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param templatePath 源码模板路径
     * @param catalog      迁移后的目录
     * @param context      生成源码上下文
     */
    public FreemarkerSourceTemplateFile(String templatePath, Catalog catalog, NaslContext context) {
        super(templatePath, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param fileName 源码文件名称
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public FreemarkerSourceTemplateFile(String fileName, SourceTemplate template, NaslContext context) {
        super(fileName, (FreemarkerSourceTemplate) template, context);
    }

    /**
     * 构造方法
     *
     * @param fileName 源码文件名称
     * @param template 源码模板
     * @param catalog  迁移后的目录
     * @param context  生成源码上下文
     */
    public FreemarkerSourceTemplateFile(String fileName, SourceTemplate template, Catalog catalog, NaslContext context) {
        super(fileName, (FreemarkerSourceTemplate) template, catalog, context);
    }

    /**
     * This is called from the SourceTemplateFile constructor. Subclass fields are not yet set at
     * that point, so nothing here may depend on them.
     */
    @Override
    protected void initialize() {
        // nothing to do
    }

    @Override
    public Template getTemplate() {
        return template.getTemplate();
    }

    @Override
    public String getSourceCode() {
        StringWriter writer = new StringWriter(1024);
        renderTemplate(this.getTemplate(), this.getModel(), writer);
        return writer.toString();
    }

    /**
     * 渲染模板
     *
     * @param template 模板
     * @param data     数据模型
     * @param writer   写到指定的writer缓存区
     */
    private void renderTemplate(Template template, Object data, Writer writer) {
        // Only a non-buffered writer gets wrapped. A StringWriter is never a BufferedWriter, so
        // getSourceCode always renders through a 1024-char buffer.
        if (!BufferedWriter.class.isInstance(writer)) {
            writer = new BufferedWriter(writer, 1024);
        }

        // Closing the BufferedWriter also closes the wrapped StringWriter. Its text can still be
        // read with toString afterwards.
        try (Writer w = writer) {
            template.process(data, writer);
            // Moves the buffered characters into the target writer. Without this, getSourceCode
            // could read a truncated result.
            writer.flush();
        } catch (TemplateException | IOException e) {
            // Template errors and I/O errors are both reported as FreemarkerProcessException.
            Throws.threx(FreemarkerProcessException::new, e);
        }
    }

    /**
     * 获得数据模型
     * @return 数据模型
     */
    protected abstract Object getModel();

}
