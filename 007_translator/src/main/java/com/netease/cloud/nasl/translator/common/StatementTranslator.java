package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.StatementVisitor;

/**
 * StatementTranslator.
 *
 * @see com.netease.cloud.nasl.ast.Statement
 */
public interface StatementTranslator<S extends Source> extends Translator, StatementVisitor<S> {
}
