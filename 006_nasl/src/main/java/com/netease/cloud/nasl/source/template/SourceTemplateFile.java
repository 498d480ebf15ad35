package com.netease.cloud.nasl.source.template;

import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.context.NaslContext;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.source.application.catalog.Package;
import com.netease.cloud.nasl.source.application.project.JavaCatalogs;

/**
 * 模板文件
 *
 */
public abstract class SourceTemplateFile<T extends SourceTemplate> extends SourceFile implements SourceTemplate {

    /** 生成源码上下文 */
    protected transient NaslContext context;

    /** 源码模板 */
    protected T template;

    /** 迁移后的目录，即与template.catalog不同的子目录 */
    protected Catalog catalog;

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public SourceTemplateFile(T template, NaslContext context) {
        // The file name is taken from the template, so a null template fails here.
        this(template.getName(), template, null, context);
    }

    /**
     * 构造方法
     *
     * @param template 源码模板
     * @param catalog  迁移后的目录
     * @param context  生成源码上下文
     */
    public SourceTemplateFile(T template, Catalog catalog, NaslContext context) {
        this(template.getName(), template, catalog, context);
    }

    /**
     * 构造方法
     *
     * @param fileName 源码文件名称
     * @param template 源码模板
     * @param context  生成源码上下文
     */
    public SourceTemplateFile(String fileName, T template, NaslContext context) {
        this(fileName, template, null, context);
    }

    /**
     * 构造方法
     *
     * @param templatePath 源码模板路径
     * @param catalog      查找模板的目录
     * @param context      生成源码上下文
     */
    public SourceTemplateFile(String templatePath, Catalog catalog, NaslContext context) {
        // templatePath serves as both the lookup path and the file name. The catalog given here is
        // only used for the lookup. The migrated catalog stays null, so getCatalog falls back to
        // the catalog of the template that was found.
        this(templatePath, (T) context.findTemplate(templatePath, catalog), null, context);
    }

    /**
     * 构造方法
     *
     * @param fileName 源码文件名称
     * @param template 源码模板
     * @param catalog  迁移后的目录
     * @param context  生成源码上下文
     */
    public SourceTemplateFile(String fileName, T template, Catalog catalog, NaslContext context) {
        super(fileName);
        // Fields are assigned before getCatalog and initialize run, because both read template,
        // catalog and context.
        this.template = template;
        this.catalog = catalog;
        this.context = context;
        // getCatalog must not return null here, or construction fails.
        this.relativeDirectory = getCatalog().getPath().toString();
        // Called last, from inside the constructor. Subclass field initializers have not run yet
        // when this executes.
        this.initialize();
    }

    /**
     * 初始化数据
     */
    protected abstract void initialize();

    /**
     * 获取源码模板路径
     *
     * @return 源码模板路径
     */
    @Override
    public String getPath() {
        return template.getPath();
    }

    /**
     * 获取模板所在目录
     *
     * @return 模板所在目录
     */
    @Override
    public Catalog getCatalog() {
        // A null migrated catalog means the file lives in the template's own catalog.
        return Objects.isNull(this.catalog) ? this.template.getCatalog() : this.catalog;
    }

    /**
     * 获取源码模板版本
     *
     * @return 源码模板版本
     */
    @Override
    public String getVersion() {
        return template.getVersion();
    }

    /**
     * 获取类加载器
     *
     * @return 类加载器
     */
    @Override
    public ClassLoader getClassLoader() {
        return template.getClassLoader();
    }

    @Override
    protected void clone(SourceFile clone) throws Exception {
        // nothing to do
    }

    /**
     * 获得指定id的工程包
     *
     * @param id 包标识，可以是[ com.netease.cloud.nasl ]和[ com/netease/cloud/nasl ]
     * @return 包名称或者null
     */
    public String getPackage(String id) {
        // 包标识转为路径形式
        id = Classes.toPathPattern(id);

        // Lookup order is the id as given, then under src/main/java, then under src/test/java; the
        // first hit wins. For example, "com.netease.cloud.nasl" is looked up as
        // "com/netease/cloud/nasl" under each.
        Application application = context.getApplication();
        Catalog catalog = application.getCatalog(id);
        if (Objects.isNull(catalog)) {
            catalog = application.getCatalog(JavaCatalogs.SRC_MAIN_JAVA.getPath().resolve(id).toString());
            if (Objects.isNull(catalog)) {
                catalog = application.getCatalog(JavaCatalogs.SRC_TEST_JAVA.getPath().resolve(id).toString());
            }
        }
        // A catalog that exists but is not a Package also yields null.
        return Objects.isNull(catalog) ? null : Package.class.isInstance(catalog) ? Package.class.cast(catalog).getName() : null;
    }

}
