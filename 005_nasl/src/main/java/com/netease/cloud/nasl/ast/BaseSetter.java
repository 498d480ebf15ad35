/*
 * Declares a node type whose implementations dispatch to a BaseSetterVisitor through accept.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseSetterVisitor;

public interface BaseSetter extends BaseNode {
    <T> T accept(BaseSetterVisitor<T> visitor);
}
