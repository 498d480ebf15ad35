package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.TypeConstructorVisitor;

/**
 * TypeConstructorTranslator.
 *
 * @see com.netease.cloud.nasl.ast.TypeConstructor
 */
public interface TypeConstructorTranslator<S extends Source> extends Translator, TypeConstructorVisitor<S> {

}
