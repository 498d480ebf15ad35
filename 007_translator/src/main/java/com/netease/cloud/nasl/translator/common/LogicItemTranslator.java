package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;

/**
 * LogicItemTranslator.
 *
 * @see com.netease.cloud.nasl.ast.LogicItem
 */
public interface LogicItemTranslator<S> extends Translator, LogicItemVisitor<S> {
}
