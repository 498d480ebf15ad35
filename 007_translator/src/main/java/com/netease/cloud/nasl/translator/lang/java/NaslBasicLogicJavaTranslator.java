/*
 * Binds logic translation to Java, with Source output and a JavaApplication target, and fixes the
 * host language to JAVA. The backend, overridden and sub-logic visits each return null unless a
 * subclass overrides them.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.BackendLogic;
import com.netease.cloud.nasl.ast.OverriddenLogic;
import com.netease.cloud.nasl.ast.SubLogic;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.basic.NaslBasicLogicTranslator;

public abstract class NaslBasicLogicJavaTranslator
    extends NaslBasicLogicTranslator<Source, JavaApplication> {

    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    @NodeAbstractMethod
    @Override
    public Source visitBackendLogic(BackendLogic node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitOverriddenLogic(OverriddenLogic node) {
        return null;
    }

    /**
     * SubLogic is accepted here, whereas the data-query translator throws on it.
     */
    @NodeAbstractMethod
    @Override
    public Source visitSubLogic(SubLogic node) {
        return null;
    }
}
