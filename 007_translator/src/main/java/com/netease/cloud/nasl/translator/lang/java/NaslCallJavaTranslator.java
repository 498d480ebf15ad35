/*
 * Fixes the generic call translator to Java. The first type argument makes every visit here return
 * a JavaExpression, and the second ties the translator to a JavaApplication. getHostLanguage
 * reports JAVA. Each visit method, whether for call nodes or validation-rule nodes, returns null
 * here and carries @NodeAbstractMethod. The class is abstract, so it is used only through
 * subclasses: a method a subclass overrides supplies the expression, and a method it leaves alone
 * hands null to its caller.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.ValidationRule;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.basic.NaslCallTranslator;

public abstract class NaslCallJavaTranslator
        extends NaslCallTranslator<JavaExpression, JavaApplication> {
    /**
     * Final, so every translator derived from this class reports JAVA, whatever else it overrides.
     */
    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitCallLogic(CallLogic node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitCallConnector(CallConnector node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitCallFunction(CallFunction node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitCallInterface(CallInterface node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitCallAuthInterface(CallAuthInterface node) {
        return null;
    }

    /**
     * If a subclass overrides only this method, visitFrontendValidationRule and
     * visitBackendValidationRule still return null, because neither of them calls it.
     */
    @NodeAbstractMethod
    @Override
    public JavaExpression visitValidationRule(ValidationRule node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitFrontendValidationRule(FrontendValidationRule node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitBackendValidationRule(BackendValidationRule node) {
        return null;
    }

    /**
     * A subclass that overrides visitCallInterface gets no result here from that override, because
     * this method does not delegate to it.
     */
    @NodeAbstractMethod
    @Override
    public JavaExpression visitCallMicroserviceInterface(CallMicroserviceInterface node) {
        return null;
    }
}
