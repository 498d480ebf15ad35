/*
 * Binds the interface translator to Java with Source results for a JavaApplication, covering
 * interfaces, auth interfaces, auth logic, interface parameters, trigger events and microservice
 * interfaces. getHostLanguage is final and reports JAVA. Each visit method returns null and
 * carries @NodeAbstractMethod, so a subclass has to provide every source it needs.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.AuthInterface;
import com.netease.cloud.nasl.ast.AuthLogic;
import com.netease.cloud.nasl.ast.AuthLogicForCallInterface;
import com.netease.cloud.nasl.ast.Interface;
import com.netease.cloud.nasl.ast.InterfaceParam;
import com.netease.cloud.nasl.ast.InterfaceTriggerEvent;
import com.netease.cloud.nasl.ast.MicroserviceInterface;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.integration.NaslInterfaceTranslator;

public abstract class NaslInterfaceJavaTranslator
        extends NaslInterfaceTranslator<Source, JavaApplication> {
    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    @NodeAbstractMethod
    @Override
    public Source visitInterface(Interface node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitAuthInterface(AuthInterface node) {
        return null;
    }

    /**
     * visitAuthLogic and visitAuthLogicForCallInterface are separate methods, and neither calls
     * the other. Overriding one leaves the other returning null.
     */
    @NodeAbstractMethod
    @Override
    public Source visitAuthLogic(AuthLogic node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitAuthLogicForCallInterface(AuthLogicForCallInterface ctx) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitInterfaceParam(InterfaceParam node) {
        return null;
    }

    /**
     * NaslConnectorJavaTranslator declares the same method independently, so overriding it here
     * does not affect the connector translator.
     */
    @NodeAbstractMethod
    @Override
    public Source visitInterfaceTriggerEvent(InterfaceTriggerEvent node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitMicroserviceInterface(MicroserviceInterface node) {
        return null;
    }
}
