/*
 * Binds the process translator to Java with Source results for a JavaApplication. getHostLanguage
 * is final and reports JAVA, and visitProcessV2, visitProcessDefinition and visitSubmitTask each
 * return null until a subclass overrides them.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.ProcessDefinition;
import com.netease.cloud.nasl.ast.ProcessV2;
import com.netease.cloud.nasl.ast.SubmitTask;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.process.NaslProcessTranslator;

public abstract class NaslProcessJavaTranslator
        extends NaslProcessTranslator<Source, JavaApplication> {
    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    /**
     * Overriding visitProcessV2 does not cause process definitions or submit tasks to be visited,
     * because the three methods are independent.
     */
    @NodeAbstractMethod
    @Override
    public Source visitProcessV2(ProcessV2 node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitProcessDefinition(ProcessDefinition node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitSubmitTask(SubmitTask node) {
        return null;
    }
}
