/*
 * Narrows the generic expression and type visitors to the data-query domain. It reports
 * Domain.DATA_QUERY and rejects the node kinds listed below through final overrides that throw
 * IllegalVisitNodeError. These include sub-logic, abort, calls, validation rules, arguments, null
 * literals, string interpolation, match, unparsed nodes, object construction and assignees.
 * Subclasses still choose the source node type S and the application type A, and implement the
 * remaining visits of ExpressionTranslator and TypeTranslator. Each rejecting override is final,
 * so a subclass cannot re-enable one of these nodes, and translating a query that holds one stops
 * with the error.
 */
package com.netease.cloud.nasl.translator.domain.dataQuery;

import com.netease.cloud.nasl.ast.Abort;
import com.netease.cloud.nasl.ast.AnonymousFunction;
import com.netease.cloud.nasl.ast.Argument;
import com.netease.cloud.nasl.ast.Assignee;
import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.Match;
import com.netease.cloud.nasl.ast.New;
import com.netease.cloud.nasl.ast.NewComposite;
import com.netease.cloud.nasl.ast.NewList;
import com.netease.cloud.nasl.ast.NewMap;
import com.netease.cloud.nasl.ast.NullLiteral;
import com.netease.cloud.nasl.ast.StringInterpolation;
import com.netease.cloud.nasl.ast.SubLogic;
import com.netease.cloud.nasl.ast.Unparsed;
import com.netease.cloud.nasl.ast.ValidationRule;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.IllegalVisitNodeError;
import com.netease.cloud.nasl.translator.common.ExpressionTranslator;
import com.netease.cloud.nasl.translator.common.TypeTranslator;
import com.netease.cloud.nasl.translator.context.NaslDataQueryTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * Code Snippet like project query,component query etc.
 * S represents the AST after translated a component.
 * A represents the target application after translation.
 */
public abstract class NaslDataQueryTranslator<S extends Source, A extends Application> extends
    DomainTranslator<A, NaslDataQueryTranslateContext> implements ExpressionTranslator<S>,
    TypeTranslator<S> {

    /**
     * Final, so every data-query translator reports the same domain whichever host-language
     * subclass extends it.
     */
    @Override
    public final Domain getDomain() {
        return Domain.DATA_QUERY;
    }

    /**
     * Sub-logic, anonymous functions and abort are refused outright: visiting one throws rather
     * than returning an S.
     */
    @Override
    public final S visitSubLogic(SubLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAnonymousFunction(AnonymousFunction node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAbort(Abort node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Each call form (logic, connector, function, interface, auth interface) is rejected the same
     * way, so no call node can pass through a data-query translation.
     */
    @Override
    public final S visitCallLogic(CallLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallConnector(CallConnector node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallFunction(CallFunction node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallInterface(CallInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallAuthInterface(CallAuthInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * All three validation rule kinds, generic, frontend and backend, are refused alike.
     */
    @Override
    public final S visitValidationRule(ValidationRule node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitFrontendValidationRule(FrontendValidationRule node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBackendValidationRule(BackendValidationRule node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Arguments are rejected as well, matching the rejection of every call that would carry them.
     */
    @Override
    public final S visitArgument(Argument node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Null literals throw here, whereas the Java expression translator accepts them as literals.
     */
    @Override
    public final S visitNullLiteral(NullLiteral node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStringInterpolation(StringInterpolation node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMatch(Match node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Unparsed nodes fail at this point instead of being passed through.
     */
    @Override
    public final S visitUnparsed(Unparsed node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * All four construction forms (New, NewComposite, NewList, NewMap) throw, so a query cannot
     * build objects, lists or maps.
     */
    @Override
    public final S visitNew(New node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNewComposite(NewComposite node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNewList(NewList node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNewMap(NewMap node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAssignee(Assignee node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Microservice interface calls are rejected like the other call forms above.
     */
    @Override
    public final S visitCallMicroserviceInterface(CallMicroserviceInterface node) {
        throw new IllegalVisitNodeError(node);
    }
}
