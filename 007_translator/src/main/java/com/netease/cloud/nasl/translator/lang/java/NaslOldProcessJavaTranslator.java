/*
 * Binds the old-process translator to Java with Source results for a JavaApplication, covering
 * bind events, processes, process elements, assignees and process outcomes. getHostLanguage is
 * final and reports JAVA, and each visit method returns null unless a subclass overrides it.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.Assignee;
import com.netease.cloud.nasl.ast.BindEvent;
import com.netease.cloud.nasl.ast.ProcessElement;
import com.netease.cloud.nasl.ast.ProcessOutcome;
import com.netease.cloud.nasl.ast.ProcessOutcomes;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.ReferenceBy;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.process.NaslOldProcessTranslator;

public abstract class NaslOldProcessJavaTranslator
        extends NaslOldProcessTranslator<Source, JavaApplication> {
    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    @NodeAbstractMethod
    @Override
    public Source visitBindEvent(BindEvent node) {
        return null;
    }

    /**
     * The parameter type is written fully qualified and not imported, so the simple name Process
     * in this file still means java.lang.Process.
     */
    @NodeAbstractMethod
    @Override
    public Source visitProcess(com.netease.cloud.nasl.ast.Process ctx) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitProcessElement(ProcessElement node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitAssignee(Assignee node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    @ReferenceBy(Domain.BASIC)
    public Source visitProcessOutcome(ProcessOutcome node) {
        return null;
    }

    /**
     * visitProcessOutcomes does not call visitProcessOutcome, so each outcome in the group
     * produces no source unless a subclass does that itself.
     */
    @NodeAbstractMethod
    @Override
    @ReferenceBy(Domain.BASIC)
    public Source visitProcessOutcomes(ProcessOutcomes node) {
        return null;
    }
}
