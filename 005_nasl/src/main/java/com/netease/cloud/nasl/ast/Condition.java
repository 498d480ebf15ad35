/*
 * Marks tree nodes that a ConditionVisitor can dispatch on, adding that accept overload to
 * BaseNode.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ConditionVisitor;

public interface Condition extends BaseNode {

    <T> T accept(ConditionVisitor<T> visitor);
}
