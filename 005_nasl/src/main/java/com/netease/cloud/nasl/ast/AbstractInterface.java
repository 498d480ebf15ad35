/*
 * Declares a node type whose implementations dispatch to an AbstractInterfaceVisitor through
 * accept.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractInterfaceVisitor;

public interface AbstractInterface extends BaseNode {
    <T> T accept(AbstractInterfaceVisitor<T> visitor);
}
