/*
 * Declares a node type whose implementations dispatch to an AbstractViewComponentVisitor through
 * accept.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractViewComponentVisitor;

public interface AbstractViewComponent extends BaseNode {
    <T> T accept(AbstractViewComponentVisitor<T> visitor);
}
