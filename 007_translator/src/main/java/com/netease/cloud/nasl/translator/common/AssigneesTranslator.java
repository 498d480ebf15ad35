package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.AssigneesVisitor;

/**
 * AssigneesTranslator.
 *
 * @see com.netease.cloud.nasl.ast.Assignees
 */
public interface AssigneesTranslator<S extends Source> extends Translator, AssigneesVisitor<S> {
}
