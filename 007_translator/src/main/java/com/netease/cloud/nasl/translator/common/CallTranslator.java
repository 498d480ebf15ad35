package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.CallVisitor;

/**
 * CallTranslator.
 *
 * @see com.netease.cloud.nasl.ast.Call
 */
public interface CallTranslator<S> extends Translator, CallVisitor<S> {
}
