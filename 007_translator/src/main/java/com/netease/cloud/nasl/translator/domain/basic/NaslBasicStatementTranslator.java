/*
 * Base for BASIC-domain statement translators, combining the call and statement visitor
 * interfaces. It refuses a fixed set of nodes through final methods that throw
 * IllegalVisitNodeError. These are calls, validation rules, destinations, abort, frontend
 * variables, anchors, JS blocks, process outcomes and microservice calls. Subclasses implement
 * only the statement visits left open. Nested nodes and the context are obtained from the agent
 * under BASIC.
 */
package com.netease.cloud.nasl.translator.domain.basic;

import com.netease.cloud.nasl.ast.Abort;
import com.netease.cloud.nasl.ast.Anchor;
import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.ExternalDestination;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.FrontendVariable;
import com.netease.cloud.nasl.ast.InternalDestination;
import com.netease.cloud.nasl.ast.JSBlock;
import com.netease.cloud.nasl.ast.ProcessOutcome;
import com.netease.cloud.nasl.ast.ProcessOutcomes;
import com.netease.cloud.nasl.ast.ValidationRule;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.IllegalVisitNodeError;
import com.netease.cloud.nasl.translator.common.CallTranslator;
import com.netease.cloud.nasl.translator.common.StatementTranslator;
import com.netease.cloud.nasl.translator.context.NaslBasicTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * Reuses the same call refusals as the expression base, so call nodes fail whether met as
 * expressions or statements.
 */
public abstract class NaslBasicStatementTranslator<S extends Source, A extends Application> extends DomainTranslator<A, NaslBasicTranslateContext> implements CallTranslator<S>, StatementTranslator<S> {

//  Call

    @Override
    public final S visitCallLogic(CallLogic callLogic) {
        // Every call kind below is refused; the methods are final, so a subclass cannot translate
        // them as basic statements.
        throw new IllegalVisitNodeError(callLogic);
    }

    @Override
    public final S visitCallConnector(CallConnector callConnector) {
        throw new IllegalVisitNodeError(callConnector);
    }

    @Override
    public final S visitCallFunction(CallFunction callFunction) {
        throw new IllegalVisitNodeError(callFunction);
    }

    @Override
    public final S visitCallInterface(CallInterface callInterface) {
        throw new IllegalVisitNodeError(callInterface);
    }

    @Override
    public final S visitCallAuthInterface(CallAuthInterface callAuthInterface) {
        throw new IllegalVisitNodeError(callAuthInterface);
    }

//  Aop

    @Override
    public final S visitValidationRule(ValidationRule validationRule) {
        // Validation rules and the internal and external destinations are refused in the same
        // final way.
        throw new IllegalVisitNodeError(validationRule);
    }

    @Override
    public final S visitFrontendValidationRule(FrontendValidationRule frontendValidationRule) {
        throw new IllegalVisitNodeError(frontendValidationRule);
    }

    @Override
    public final S visitBackendValidationRule(BackendValidationRule backendValidationRule) {
        throw new IllegalVisitNodeError(backendValidationRule);
    }

    @Override
    public final S visitInternalDestination(InternalDestination internalDestination) {
        throw new IllegalVisitNodeError(internalDestination);
    }

    @Override
    public final S visitExternalDestination(ExternalDestination externalDestination) {
        throw new IllegalVisitNodeError(externalDestination);
    }

    /**
     * Abort, frontend variables and anchors are refused as well; reaching one here raises the
     * error instead of emitting source.
     */
    @Override
    public final S visitAbort(Abort abort) {
        throw new IllegalVisitNodeError(abort);
    }

    @Override
    public final S visitFrontendVariable(FrontendVariable frontendVariable) {
        throw new IllegalVisitNodeError(frontendVariable);
    }

    @Override
    public final S visitAnchor(Anchor anchor) {
        throw new IllegalVisitNodeError(anchor);
    }

//  Frontend

    @Override
    public final S visitJSBlock(JSBlock jsBlock) {
        // JS blocks are refused, so a subclass cannot emit them as basic statements.
        throw new IllegalVisitNodeError(jsBlock);
    }

//  Process outcome

    @Override
    public final S visitProcessOutcome(ProcessOutcome processOutcome) {
        // A single outcome and the outcome collection are both refused; neither can reach a basic
        // statement subclass's own code.
        throw new IllegalVisitNodeError(processOutcome);
    }

    @Override
    public final S visitProcessOutcomes(ProcessOutcomes processOutcomes) {
        throw new IllegalVisitNodeError(processOutcomes);
    }

    @Override
    public final S visitCallMicroserviceInterface(CallMicroserviceInterface callMicroserviceInterface) {
        // Microservice calls are refused here too, matching the expression base.
        throw new IllegalVisitNodeError(callMicroserviceInterface);
    }

//  Basic

    @Override
    public final Domain getDomain() {
        // Final BASIC fixes the context to NaslBasicTranslateContext and routes every forwarded
        // translate to the agent's BASIC handling.
        return Domain.BASIC;
    }
}
