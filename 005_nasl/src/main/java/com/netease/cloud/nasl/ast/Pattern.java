/*
 * Marks nodes that can serve as match patterns, dispatched through PatternVisitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.PatternVisitor;

public interface Pattern extends BaseNode {
    <T> T accept(PatternVisitor<T> visitor);
}
