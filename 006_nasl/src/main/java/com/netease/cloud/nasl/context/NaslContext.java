package com.netease.cloud.nasl.context;

import com.netease.cloud.nasl.extension.ExtensionPoint;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.source.template.SourceTemplate;

import java.util.List;

/**
 * NASL上下文
 */
public interface NaslContext {

    /**
     * NASL平台RegionId
     *
     * @return
     */
    String getId();

    /**
     * NASL发布环境 <br>
     * {@link Env}
     */
    Env getEnv();

    /**
     * NASL中当前登录用户
     *
     * @return
     */
    String getUser();

    /**
     * 获取配置的激活插件
     *
     * @return
     */
    ActivePlugin[] getActivePlugins();

    /**
     * 设置配置插件
     *
     * @param plugins
     */
    void setActivePlugins(ActivePlugin... plugins);

    /**
     * Host language stored on this context; setHostLanguage replaces it.
     */
    HostLanguage getHostLanguage();

    void setHostLanguage(HostLanguage hostLanguage);

    /**
     * AST as raw text, set through setRawAST; the parsed tree is held separately through getRoot
     * and setRoot.
     */
    String getRawAST();

    /**
     * Stores the raw text only; it does not itself set the root node.
     */
    void setRawAST(String source);

    /**
     * Version of the AST held here; Version.compatible compares it with another version.
     */
    Version getAstVersion();

    /**
     * Replaces the stored AST version.
     */
    void setAstVersion(Version version);

    /**
     * 获取NASL AST Root
     *
     * @return
     */
    Object getRoot();

    /**
     * 设置AST RootNode
     *
     * @param root
     */
    void setRoot(Object root);

    /**
     * 获取AST节点
     *
     * @param path
     * @return
     */
    Object getNode(String path);

    /**
     * 获取AST节点, 并自动转型
     * 类型不匹配时将抛出 {@link NaslException}
     *
     * @param path
     * @param nodeType
     * @param <T>
     * @return
     */
    <T> T getNode(String path, Class<T> nodeType);

    /**
     * 获取指定类型节点集合
     *
     * @param nodeType
     * @param <T>
     * @return
     */
    <T> List<T> getNodes(Class<T> nodeType);

    /**
     * 为NaslContext设置一个编译后的NaslAST树
     *
     * @param path
     * @param identifier
     * @param node
     */
    void setNode(String path, String identifier, Object node);

    /**
     * 获取名称
     *
     * @param node
     */
    String getIdentifier(Object node);

    /**
     * 获取命名空间
     *
     * @param node
     */
    String getNamespace(Object node);

    /**
     * 获取节点重要属性值
     *
     * @param type
     * @return
     */
    Object getValue(String type);

    /**
     * 获取节点属性值
     *
     * @param type
     * @param valueType
     * @param <T>
     * @return
     */
    <T> T getValue(String type, Class<T> valueType);

    /**
     * 设置NASL节点属性
     *
     * @param type
     * @param values
     */
    Object setValue(String type, Object values);

    /**
     * 设置NASL节点属性
     *
     * @param type
     * @param values
     * @param defaultValue
     */
    Object setValue(String type, Object values, Object... defaultValue);

    /**
     * 移除NASL节点属性
     *
     * @param type
     */
    Object removeValue(String type);

    /**
     * 获取NASL节点属性
     *
     * @param nodeId
     */
    List<Object> getAttributes(String nodeId);

    /**
     * 设置NASL节点属性
     *
     * @param nodeId
     * @param values
     */
    void setAttributes(String nodeId, Object... values);

    /**
     * 移除NASL节点属性
     *
     * @param nodeId
     */
    List<Object> removeAttributes(String nodeId);

    /**
     * 移除NASL节点属性
     *
     * @param nodeId
     * @param value
     */
    Object removeAttribute(String nodeId, Object value);

    /**
     * 获取整个NASL项目
     *
     * @return
     */
    Application getApplication();

    /**
     * 设置整个NASL的应用
     *
     * @param application
     */
    void setApplication(Application application);

    /**
     * 获取拓展元数据
     *
     * @param type
     * @param <M>
     * @return
     */
    <M extends NaslMetadata> M getMetadata(Class<M> type);

    /**
     * 设置拓展元数据
     *
     * @param metadata
     */
    <M extends NaslMetadata> void setMetadata(M... metadata);

    /**
     * 设置拓展元数据
     *
     * @param metadata
     * @param <M>
     */
    <M extends NaslMetadata> void setMetadata(Iterable<M> metadata);

    /**
     * 获取拓展模块, 与{@link #listExtensions(Class)}不同的是, 如果不存在或有多个拓展模块将抛出异常
     *
     * @param extensionPoint
     * @return
     */
    <E extends ExtensionPoint> E getExtension(Class<E> extensionPoint);

    /**
     * 申明拓展点, 通过如下方法检索
     * <pre class="code">
     *     {@link ExtensionPoint}
     *     {@literal @}{@link ExtensionPlugin}
     * </pre>
     *
     * @param extensionPoint
     * @return
     */
    <E extends ExtensionPoint> List<E> listExtensions(Class<E> extensionPoint);

    /**
     * 获取Java类加载器
     *
     * @return
     */
    ClassLoader getClassLoader();

    /**
     * NASL模板引擎获取
     *
     * @return
     */
    SourceTemplate getTemplate(String name, Catalog directory);

    /**
     * Template lookup by name within the given catalog, alongside getTemplate.
     */
    SourceTemplate findTemplate(String name, Catalog directory);

    /**
     * All templates found under the given catalog.
     */
    List<SourceTemplate> listTemplates(Catalog directory);
}
