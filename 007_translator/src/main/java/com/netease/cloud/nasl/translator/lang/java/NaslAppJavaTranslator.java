/*
 * Binds the app translator to Java source and a JavaApplication target, fixing the host language
 * to JAVA. The app, module and backend visits return null unless a concrete subclass overrides
 * them.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.App;
import com.netease.cloud.nasl.ast.Backend;
import com.netease.cloud.nasl.ast.Module;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.app.NaslAppTranslator;

public abstract class NaslAppJavaTranslator extends NaslAppTranslator<Source, JavaApplication> {

    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    /**
     * Unlike the module and backend visits, this one yields the Application itself rather than a
     * Source.
     */
    @NodeAbstractMethod
    @Override
    public Application visitApp(App node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitModule(Module node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitBackend(Backend node) {
        return null;
    }
}
