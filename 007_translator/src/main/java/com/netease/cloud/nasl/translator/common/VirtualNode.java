package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.ast.BaseNode;

/**
 * 虚拟节点.
 * @param <T> 返回值类型
 * @param <V> visitor
 */
public interface VirtualNode<T, V extends VirtualNodeVisitor<T>> extends BaseNode {

    /**
     * Dispatch goes through the typed visitor V; T is the result it returns.
     */
    T accept(V visitor);

}
