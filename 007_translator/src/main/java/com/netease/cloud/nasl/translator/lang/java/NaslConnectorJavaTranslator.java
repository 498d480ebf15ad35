/*
 * Binds the connector translator to Java and produces Source results for a JavaApplication.
 * getHostLanguage is final and reports JAVA. Every visit method for connectors, connections,
 * connector logic, triggers and launchers returns null here and is marked @NodeAbstractMethod, so
 * a concrete subclass must supply each source it needs.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.Connection;
import com.netease.cloud.nasl.ast.ConnectionInfo;
import com.netease.cloud.nasl.ast.Connector;
import com.netease.cloud.nasl.ast.ConnectorLogic;
import com.netease.cloud.nasl.ast.ConnectorTrigger;
import com.netease.cloud.nasl.ast.ConnectorTriggerLauncher;
import com.netease.cloud.nasl.ast.InterfaceTriggerEvent;
import com.netease.cloud.nasl.ast.MsgTriggerLauncher;
import com.netease.cloud.nasl.ast.TriggerLauncher;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.integration.NaslConnectorTranslator;

public abstract class NaslConnectorJavaTranslator
        extends NaslConnectorTranslator<Source, JavaApplication> {
    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    @NodeAbstractMethod
    @Override
    public Source visitConnectorLogic(ConnectorLogic node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitConnectorTrigger(ConnectorTrigger node) {
        return null;
    }

    /**
     * TriggerLauncher, ConnectorTriggerLauncher and MsgTriggerLauncher each have their own method,
     * and none of them calls another. Overriding the general one alone leaves the other two
     * returning null.
     */
    @NodeAbstractMethod
    @Override
    public Source visitTriggerLauncher(TriggerLauncher node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitConnectorTriggerLauncher(
            ConnectorTriggerLauncher node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitMsgTriggerLauncher(MsgTriggerLauncher node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitConnector(Connector node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitConnection(Connection node) {
        return null;
    }

    /**
     * NaslInterfaceJavaTranslator also declares visitInterfaceTriggerEvent on its own. Each class
     * returns null for it, independently of the other.
     */
    @NodeAbstractMethod
    @Override
    public Source visitInterfaceTriggerEvent(InterfaceTriggerEvent node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitConnectionInfo(ConnectionInfo node) {
        return null;
    }
}
