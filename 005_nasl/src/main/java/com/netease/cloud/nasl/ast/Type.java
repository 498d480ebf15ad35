/*
 * Type nodes are also Patterns, report an inferred flag and accept TypeVisitors.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.TypeVisitor;

/**
 * 标注：为数据元素、表达式或值指定的维度或类型。
 */

public interface Type extends BaseNode, Pattern
{
    Boolean getInferred();

    <T> T accept(TypeVisitor<T> visitor);
}
