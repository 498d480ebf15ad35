package com.netease.cloud.nasl.translator;

import com.netease.cloud.nasl.ast.BaseNode;
import com.netease.cloud.nasl.context.NaslContext;
import com.netease.cloud.nasl.extension.Extension;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.context.NodeTranslateHandler;

/**
 * Translator接口.
 */
public interface Translator extends Extension {

    /**
     * 唯一标识符.
     * @return 图中唯一标识
     */
    String identifier();

    /**
     * 唯一标识符.
     * @param skipVirtualNode 是否跳过虚拟节点
     * @return 图中唯一标识
     */
    String identifier(boolean skipVirtualNode);

    /**
     * 命名空间.
     * @return namespace
     */
    String namespace();

    /**
     * 命名空间.
     * @param skipVirtualNode 是否跳过虚拟节点
     * @return namespace
     */
    String namespace(boolean skipVirtualNode);

    /**
     * NaslNode.
     * @return 代表的Node
     */
    NaslNode node();

    /**
     * NaslNode.
     * @param skipVirtualNode 是否跳过虚拟节点
     * @return 代表的NaslNode
     */
    NaslNode node(boolean skipVirtualNode);

    /**
     * 获取第一个匹配类型的父节点.
     * @param type 类型
     * @param <T> 泛型
     * @return 对应的节点
     */
    <T extends BaseNode> T parent(Class<T> type);

    /**
     * 获取第一个匹配类型的祖先节点.
     * @param type 类型
     * @param <T> 泛型
     * @return 对应的节点
     */
    <T extends BaseNode> T ancestor(Class<T> type);

    /**
     * 获取第一个匹配类型的祖先节点.
     * @param type 类型
     * @param jumpLevel 跳过的层次
     * @param <T> 泛型
     * @return 对应的节点
     */
    <T extends BaseNode> T ancestor(Class<T> type, int jumpLevel);

    /**
     * 是否是某节点的子节点.
     * @param type 类型
     * @param <T> 泛型
     * @return 是否
     */
    <T extends BaseNode> boolean isChildOf(Class<T> type);

    /**
     * 是否是某节点的子孙节点.
     * @param type 类型
     * @param <T> 泛型
     * @return 是否
     */
    <T extends BaseNode> boolean isDescendantOf(Class<T> type);

    /**
     * 执行翻译.
     * @param node 翻译的节点
     * @return 翻译后的Source
     */
    Source translate(BaseNode node);

    /**
     * 执行翻译.
     * @param node 翻译的节点
     * @param type 类型
     * @param <S> 目标类型
     * @return 翻译后的Source
     */
    <S extends Source> S translate(BaseNode node, Class<S> type);

    /**
     * 读取上下文.
     * @return 上下文
     */
    NaslContext getContext();

    /**
     * 为子节点调用.
     *
     * @see DelegateTranslator#setNodeTranslateHandlers()
     * @return 注册的子节点handler
     */
    NodeTranslateHandler<?, ?>[] setNodeTranslateHandlers();

}
