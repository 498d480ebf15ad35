package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;

/**
 * ExpressionTranslator.
 *
 * @see com.netease.cloud.nasl.ast.Expression
 */
public interface ExpressionTranslator<S extends Source> extends Translator, ExpressionVisitor<S> {
}
