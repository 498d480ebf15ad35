package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.LogicVisitor;

/**
 * LogicTranslator.
 *
 * @see com.netease.cloud.nasl.ast.Logic
 */
public interface LogicTranslator<S> extends Translator, LogicVisitor<S> {
}
