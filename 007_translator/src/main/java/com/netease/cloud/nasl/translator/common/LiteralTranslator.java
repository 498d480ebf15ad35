package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.LiteralVisitor;

/**
 * LiteralTranslator.
 *
 * @see com.netease.cloud.nasl.ast.Literal
 */
public interface LiteralTranslator<S extends Source> extends Translator, LiteralVisitor<S> {
}
