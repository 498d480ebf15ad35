package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.AbstractInterfaceVisitor;

/**
 * AbstractInterfaceTranslator.
 *
 * @see com.netease.cloud.nasl.ast.AbstractInterface
 */
public interface AbstractInterfaceTranslator<S> extends Translator, AbstractInterfaceVisitor<S> {
}
