package com.netease.cloud.nasl.source.template;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.context.NaslContext;
import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.util.Map;

/**
 * 简单的模板文件
 *
 */
public class SimpleTemplateFile extends FreemarkerSourceTemplateFile implements KeyValueTemplateFile {

    /**
     * This has no initializer on purpose. initialize assigns it during the base constructor, and
     * an initializer would run afterwards and replace that map.
     */
    private Map<String, Object> keyValues;

    /**
     * 构造方法
     *
     * @param templatePath 源码模板路径
     * @param catalog      迁移后的目录
     * @param context      生成源码上下文
     */
    public SimpleTemplateFile(String templatePath, Catalog catalog, NaslContext context) {
        super(templatePath, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param fileName 源码文件名称
     * @param template 源码模板
     * @param catalog  迁移后的目录
     * @param context  生成源码上下文
     */
    public SimpleTemplateFile(String fileName, SourceTemplate template, Catalog catalog, NaslContext context) {
        super(fileName, template, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param catalog  迁移后的目录
     * @param context  生成源码上下文
     */
    public SimpleTemplateFile(SourceTemplate template, Catalog catalog, NaslContext context) {
        super(template, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param fileName 源码文件名称
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public SimpleTemplateFile(String fileName, SourceTemplate template, NaslContext context) {
        super(fileName, template, context);
    }

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public SimpleTemplateFile(SourceTemplate template, NaslContext context) {
        super(template, context);
    }

    /**
     * Does not call super.initialize. The parent version is empty.
     */
    @Override
    protected void initialize() {
        // The model starts with no keys. Templates only see values added through put.
        this.keyValues = Objects.newHashMap();
    }

    @Override
    public Object get(Object key) {
        return keyValues.get(key);
    }

    @Override
    public Object put(String key, Object value) {
        // An existing key is overwritten and its old value returned. A new key returns null.
        return keyValues.put(key, value);
    }

    /**
     * Templates read their values from this object.
     */
    @Override
    protected Object getModel() {
        return this;
    }

}
