package com.netease.cloud.nasl.translator.context;

import com.netease.cloud.nasl.ast.Connector;
import com.netease.cloud.nasl.ast.ConnectorLogic;

import java.util.List;

public interface NaslIntegrationTranslateContext extends NaslTranslateContext {

    /**
     * get current translating Connector (similare to get current translating Entity).
     * @return current translating Connector
     */
    Connector getTranslatingConnector();

    List<String> getCurrentConnectorAuthLogicUrls(String connectorName);

    void setTranslatingConnectorLogic(ConnectorLogic appConnectorLogic);

    ConnectorLogic getTranslatingConnectorLogic();

    /**
     * Counterpart of setTranslatingConnectorLogic. It clears the value set there.
     */
    void removeTranslatingConnectorLogic();

    /**
     * Same signature as in NaslBasicTranslateContext, so one implementing method satisfies both
     * interfaces.
     */
    void setCurrentLogicFromConnector(boolean isFromConnector);
}
