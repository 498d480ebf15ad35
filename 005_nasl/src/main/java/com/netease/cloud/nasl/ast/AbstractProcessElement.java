/*
 * Declares a node type that exposes a name, title and description, and dispatches to an
 * AbstractProcessElementVisitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractProcessElementVisitor;

public interface AbstractProcessElement extends BaseNode {
    String getName();

    String getTitle();

    String getDescription();

    <T> T accept(AbstractProcessElementVisitor<T> visitor);
}
