/*
 * Base for BASIC-domain logic translators. The auth, connector and business logic visits are final
 * and throw IllegalVisitNodeError. This leaves subclasses to implement only the remaining
 * LogicTranslator visits, while context and nested translation go through the agent under BASIC.
 */
package com.netease.cloud.nasl.translator.domain.basic;

import com.netease.cloud.nasl.ast.AuthLogic;
import com.netease.cloud.nasl.ast.AuthLogicForCallInterface;
import com.netease.cloud.nasl.ast.BusinessLogic;
import com.netease.cloud.nasl.ast.ConnectorLogic;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.IllegalVisitNodeError;
import com.netease.cloud.nasl.translator.common.LogicTranslator;
import com.netease.cloud.nasl.translator.context.NaslBasicTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

public abstract class NaslBasicLogicTranslator<S extends Source, A extends Application> extends DomainTranslator<A, NaslBasicTranslateContext> implements LogicTranslator<S> {
//  Auth

    @Override
    public final S visitAuthLogic(AuthLogic authLogic) {
        // Auth logic, including the variant for call interfaces, is refused so no basic subclass
        // can render it.
        throw new IllegalVisitNodeError(authLogic);
    }

    @Override
    public final S visitAuthLogicForCallInterface(AuthLogicForCallInterface authLogicForCallInterface) {
        throw new IllegalVisitNodeError(authLogicForCallInterface);
    }

//  Connector

    @Override
    public final S visitConnectorLogic(ConnectorLogic connectorLogic) {
        // Connector and business logic are refused likewise; their handling cannot be added by
        // overriding.
        throw new IllegalVisitNodeError(connectorLogic);
    }

    @Override
    public final S visitBusinessLogic(BusinessLogic businessLogic) {
        throw new IllegalVisitNodeError(businessLogic);
    }

//  Basic
    @Override
    public final Domain getDomain() {
        return Domain.BASIC;
    }
}
