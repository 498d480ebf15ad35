package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ValueTypeVisitor;

/**
 * 数据类型：字符串，日期，整型，布尔型。
 */

public interface ValueType extends BaseNode
{
    <T> T accept(ValueTypeVisitor<T> visitor);
}
