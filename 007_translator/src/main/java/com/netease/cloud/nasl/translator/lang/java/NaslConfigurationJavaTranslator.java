/*
 * Binds the configuration translator to Java with Source as the result type, so configuration
 * nodes yield whole sources rather than expressions. getHostLanguage is final and reports JAVA,
 * and each of the visit methods returns null until a subclass overrides it.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.ConfigGroup;
import com.netease.cloud.nasl.ast.ConfigProperty;
import com.netease.cloud.nasl.ast.ConfigPropertyValue;
import com.netease.cloud.nasl.ast.Configuration;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.basic.NaslConfigurationTranslator;

public abstract class NaslConfigurationJavaTranslator
        extends NaslConfigurationTranslator<Source, JavaApplication> {
    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    /**
     * Each of the four levels (configuration, group, property, property value) has its own method,
     * and none of them calls another.
     */
    @NodeAbstractMethod
    @Override
    public Source visitConfiguration(Configuration node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitConfigGroup(ConfigGroup node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitConfigProperty(ConfigProperty node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitConfigPropertyValue(ConfigPropertyValue node) {
        return null;
    }
}
