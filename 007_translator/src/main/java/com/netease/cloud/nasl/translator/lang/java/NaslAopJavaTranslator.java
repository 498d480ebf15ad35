/*
 * Binds the AOP translator to Java, with Source output, a JavaApplication target and a final host
 * language of JAVA that subclasses cannot change.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.domain.aop.NaslAopTranslator;

public abstract class NaslAopJavaTranslator extends NaslAopTranslator<Source, JavaApplication> {

    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

}
