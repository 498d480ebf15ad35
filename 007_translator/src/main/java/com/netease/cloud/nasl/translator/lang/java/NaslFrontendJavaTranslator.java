/*
 * Binds the frontend translator to Java with Source results for a JavaApplication. getHostLanguage
 * is final and reports JAVA, and visitFrontendType and visitFrontend each return null until a
 * subclass overrides them.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.Frontend;
import com.netease.cloud.nasl.ast.FrontendType;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.frontend.NaslFrontendTranslator;

public abstract class NaslFrontendJavaTranslator
        extends NaslFrontendTranslator<Source, JavaApplication> {
    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    /**
     * Overriding visitFrontend does not change this method's result, because neither method calls
     * the other.
     */
    @NodeAbstractMethod
    @Override
    public Source visitFrontendType(FrontendType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitFrontend(Frontend node) {
        return null;
    }
}
