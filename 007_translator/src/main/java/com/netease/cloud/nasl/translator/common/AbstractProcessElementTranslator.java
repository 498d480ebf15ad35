package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.AbstractProcessElementVisitor;

/**
 * AbstractProcessElementTranslator.
 *
 * @see com.netease.cloud.nasl.ast.AbstractProcessElement
 */
public interface AbstractProcessElementTranslator<S extends Source>
    extends Translator, AbstractProcessElementVisitor<S> {
}
