/*
 * Contract for a node with a subordinate member expression and an Integer level, dispatched
 * through ManagerVisitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ManagerVisitor;

public interface Manager extends BaseNode {
    MemberExpression getSubordinate();

    Integer getLevel();

    <T> T accept(ManagerVisitor<T> visitor);
}
