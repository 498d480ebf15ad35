package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AssigneesVisitor;

/**
 * Assignee node kind; the concrete form is reached through AssigneesVisitor dispatch.
 */
public interface Assignees extends BaseNode {
    <T> T accept(AssigneesVisitor<T> visitor);
}
