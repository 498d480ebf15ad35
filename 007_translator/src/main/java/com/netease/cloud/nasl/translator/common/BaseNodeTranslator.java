package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

/**
 * BaseNodeTranslator.
 *
 * @see com.netease.cloud.nasl.ast.BaseNode
 */
public interface BaseNodeTranslator<S> extends Translator, BaseNodeVisitor<S> {
}
