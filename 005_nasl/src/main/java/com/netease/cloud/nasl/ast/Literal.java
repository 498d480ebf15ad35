/*
 * Marks expressions that are literals and adds dispatch through LiteralVisitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.LiteralVisitor;

public interface Literal extends Expression {
    <T> T accept(LiteralVisitor<T> visitor);
}
