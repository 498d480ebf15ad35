package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.TypeVisitor;

/**
 * TypeTranslator.
 *
 * @see com.netease.cloud.nasl.ast.Type
 */
public interface TypeTranslator<S extends Source> extends TypeVisitor<S>, Translator {
}
