/*
 * Joins the Translator contract with the manager visitor, whose visits yield Source results of
 * type S.
 */
package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.ManagerVisitor;

public interface ManagerTranslator<S extends Source> extends Translator, ManagerVisitor<S> {
}
