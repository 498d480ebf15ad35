package com.netease.cloud.nasl.translator;

import com.netease.cloud.nasl.ast.BaseNode;

/**
 * 代表一个节点.
 */
public interface NaslNode {

    /**
     * 唯一标识符.
     * @return 图中唯一标识
     */
    String identifier();

    /**
     * 命名空间.
     * @return namespace
     */
    String namespace();

    /**
     * 代理的ast node.
     * @return base node
     */
    BaseNode actual();

    /**
     * 父节点.
     * @return parent NaslNode
     */
    NaslNode parent();

    /**
     * 是否实现 {@code T} 接口.
     * @param type 类型
     * @param <T> 泛型
     * @return 是否
     */
    <T extends BaseNode> boolean isInstanceOf(Class<T> type);
}
