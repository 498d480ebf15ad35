package com.netease.cloud.nasl.source.template;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.context.NaslContext;
import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.util.Map;

/**
 * 简单的Java模板文件
 *
 */
public class JavaSimpleTemplateFile extends JavaTemplateFile implements KeyValueTemplateFile {

    /** 类名称 */
    private static final String CLASS_NAME = "className";

    /** 包名称 */
    private static final String PACKAGE_NAME = "packageName";

    /** 导入依赖 */
    private static final String IMPORTS = "imports";

    /** 模板数据 */
    private Map<String, Object> keyValues;

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param catalog  迁移后的目录
     * @param context  生成源码上下文
     */
    public JavaSimpleTemplateFile(SourceTemplate template, Catalog catalog, NaslContext context) {
        super(template, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public JavaSimpleTemplateFile(SourceTemplate template, NaslContext context) {
        super(template, context);
    }

    /**
     * 构造方法
     *
     * @param templatePath 源码模板路径
     * @param catalog      迁移后的目录
     * @param context      生成源码上下文
     */
    public JavaSimpleTemplateFile(String templatePath, Catalog catalog, NaslContext context) {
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
    public JavaSimpleTemplateFile(String fileName, SourceTemplate template, Catalog catalog, NaslContext context) {
        super(fileName, template, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param fileName 源码文件名称
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public JavaSimpleTemplateFile(String fileName, SourceTemplate template, NaslContext context) {
        super(fileName, template, context);
    }

    /**
     * This runs during the base constructor. keyValues therefore must not get a field initializer,
     * because one would run later and replace the map built here.
     */
    @Override
    protected void initialize() {
        // Must come first: the parent sets packageName and imports, and they would still be null
        // below.
        super.initialize();
        this.keyValues = Objects.newHashMap();
        this.keyValues.put(CLASS_NAME, getName());
        this.keyValues.put(PACKAGE_NAME, getPackageName());
        // The set is stored by reference. Imports added later through addImport still appear in
        // the model.
        this.keyValues.put(IMPORTS, getImports());
    }

    @Override
    public Object get(Object key) {
        // Keys that were never put return null.
        return keyValues.get(key);
    }

    @Override
    public Object put(String key, Object value) {
        // This can overwrite the className, packageName and imports entries set at initialization.
        return keyValues.put(key, value);
    }

    /**
     * 获得指定id的工程包
     *
     * @param id 包标识，可以是[ com.netease.cloud.nasl ]和[ com/netease/cloud/nasl ]
     * @return 包名称或者null
     */
    @Override
    public String getPackage(String id) {
        return super.getPackage(id);
    }

}
