package com.netease.cloud.nasl.source.template;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.context.NaslContext;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.source.application.catalog.Package;
import com.netease.cloud.nasl.source.lang.java.JavaFile;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

import java.util.Set;

/**
 * Java模板文件
 *
 */
public abstract class JavaTemplateFile extends FreemarkerSourceTemplateFile implements JavaFile {

    /** 包名称 */
    private String packageName;

    /** 导入依赖的数据类型，导入类名全名称 */
    private Set<String> imports;

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param catalog  迁移后的目录
     * @param context  生成源码上下文
     */
    public JavaTemplateFile(SourceTemplate template, Catalog catalog, NaslContext context) {
        super(template, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public JavaTemplateFile(SourceTemplate template, NaslContext context) {
        super(template, context);
    }

    /**
     * 构造方法
     *
     * @param templatePath 源码模板路径
     * @param catalog      迁移后的目录
     * @param context      生成源码上下文
     */
    public JavaTemplateFile(String templatePath, Catalog catalog, NaslContext context) {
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
    public JavaTemplateFile(String fileName, SourceTemplate template, Catalog catalog, NaslContext context) {
        super(fileName, template, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param fileName 源码文件名称
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public JavaTemplateFile(String fileName, SourceTemplate template, NaslContext context) {
        super(fileName, template, context);
    }

    /**
     * Runs inside the SourceTemplateFile constructor. The fields declared here must keep no
     * initializers, or they would reset the values assigned below.
     */
    @Override
    protected void initialize() {
        Catalog catalog = this.getCatalog();
        // Only a Package catalog can hold a Java file. Any other catalog, including null, is
        // rejected.
        if (!Package.class.isInstance(catalog)) {
            Throws.threx(IllegalArgumentException::new, "Java模板文件目录错误: %s", catalog);
        }
        this.packageName = catalog.getName();
        this.relativeDirectory = catalog.getPath().toString();
        // A hash set: adding the same full name twice keeps one entry, and import order is not
        // preserved.
        this.imports = Objects.newHashSet();
        String ext = this.getExtension();
        // Any other extension is replaced, for example ".ftl" becomes ".java". A null or blank
        // extension is replaced too.
        if (Objects.isBlank(ext) || !".java".equals(ext)) {
            this.setExtension(".java");
        }
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    /**
     * 获取导入依赖的数据类型
     *
     * @return 依赖类型集合
     */
    public Set<String> getImports() {
        return imports;
    }

    /**
     * 增加导入依赖的数据类型，导入类名全名称
     *
     * @param fullName 导入类名全名称
     */
    public void addImport(String fullName) {
        this.imports.add(fullName);
    }

    /**
     * 增加导入依赖的数据类型
     *
     * @param dependencyType 依赖的数据类型
     */
    public void addImport(Class<?> dependencyType) {
        // Class.getName gives the binary name, so a nested type is added as, for example,
        // "java.util.Map$Entry".
        this.imports.add(dependencyType.getName());
    }

    /**
     * 增加导入依赖的数据类型
     *
     * @param dependencyType 依赖的数据类型
     */
    public void addImport(JavaType dependencyType) {
        this.imports.add(dependencyType.getFullName());
    }

    @Override
    protected Object getModel() {
        // The file itself is the data model, so templates read packageName, imports and the other
        // values from this object.
        return this;
    }

}
