/*
 * Expression nodes report a Type and accept an ExpressionVisitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ExpressionVisitor;

public interface Expression extends LogicItem, Pattern {
	Type getType();

	<T> T accept(ExpressionVisitor<T> visitor);
}
