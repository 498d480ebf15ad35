package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

/**
 * AST 中所有类的父类
 */
public interface BaseNode {

    /**
     * Null unless set; the implementations shown return the stored list directly.
     */
    List<String> getComposedBy();

    /**
     * 获取 ast node 修改的时间
     *
     * @return AST 节点修改的时间戳
     */
    Long getChangedTime();

    <T> T accept(BaseNodeVisitor<T> visitor);
}
