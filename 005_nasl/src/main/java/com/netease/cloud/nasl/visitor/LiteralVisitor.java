/*
 * Handles the four literal node kinds, boolean, string, numeric and null, and each handler returns
 * a T. ExpressionVisitor, LogicItemVisitor and PatternVisitor repeat these signatures exactly.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.BooleanLiteral;
import com.netease.cloud.nasl.ast.NullLiteral;
import com.netease.cloud.nasl.ast.NumericLiteral;
import com.netease.cloud.nasl.ast.StringLiteral;

public interface LiteralVisitor<T> {
    T visitBooleanLiteral(BooleanLiteral node);

    T visitStringLiteral(StringLiteral node);

    T visitNumericLiteral(NumericLiteral node);

    T visitNullLiteral(NullLiteral node);
}
