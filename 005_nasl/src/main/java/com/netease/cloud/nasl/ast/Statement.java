package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.StatementVisitor;

/**
 * 语句：作为一系列语句块执行的主要单位。
 */

public interface Statement extends LogicItem
{
    <T> T accept(StatementVisitor<T> visitor);
}
