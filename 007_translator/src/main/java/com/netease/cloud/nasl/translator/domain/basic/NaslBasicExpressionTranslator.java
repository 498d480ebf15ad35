/*
 * Base for BASIC-domain expression translators. It takes on the literal, call and expression
 * visitor interfaces, but seals off call, validation, assignee and query nodes, plus match,
 * sub-logic, microservice calls and paginate. Each of these is a final method that throws
 * IllegalVisitNodeError. A concrete subclass is thus left to implement only the literal and
 * expression visits these interfaces still declare. Reaching any sealed node here raises the error
 * instead of producing source.
 */
package com.netease.cloud.nasl.translator.domain.basic;

import com.netease.cloud.nasl.ast.Assignee;
import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.CallQueryComponent;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.Match;
import com.netease.cloud.nasl.ast.OqlQueryComponent;
import com.netease.cloud.nasl.ast.Paginate;
import com.netease.cloud.nasl.ast.QueryAggregateExpression;
import com.netease.cloud.nasl.ast.QueryFieldExpression;
import com.netease.cloud.nasl.ast.QueryFromExpression;
import com.netease.cloud.nasl.ast.QueryGroupByExpression;
import com.netease.cloud.nasl.ast.QueryJoinExpression;
import com.netease.cloud.nasl.ast.QueryLimitExpression;
import com.netease.cloud.nasl.ast.QueryOrderByExpression;
import com.netease.cloud.nasl.ast.QuerySelectExpression;
import com.netease.cloud.nasl.ast.SqlQueryComponent;
import com.netease.cloud.nasl.ast.SubLogic;
import com.netease.cloud.nasl.ast.ValidationRule;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.IllegalVisitNodeError;
import com.netease.cloud.nasl.translator.common.CallTranslator;
import com.netease.cloud.nasl.translator.common.ExpressionTranslator;
import com.netease.cloud.nasl.translator.common.LiteralTranslator;
import com.netease.cloud.nasl.translator.context.NaslBasicTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * S is the source fragment each visit returns and A the application type; the context type is
 * fixed to NaslBasicTranslateContext to match the BASIC domain.
 */
public abstract class NaslBasicExpressionTranslator<S extends Source, A extends Application> extends DomainTranslator<A, NaslBasicTranslateContext> implements LiteralTranslator<S>, CallTranslator<S>, ExpressionTranslator<S> {
//  Call

    @Override
    public final S visitCallLogic(CallLogic callLogic) {
        // Call nodes are refused; making the refusal final means no subclass can opt back into
        // translating them as basic expressions.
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
        // Validation rules of both front and back end, and assignees, are refused in the same
        // final way as calls.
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
    public final S visitAssignee(Assignee assignee) {
        throw new IllegalVisitNodeError(assignee);
    }

//  Data query

    @Override
    public final S visitCallQueryComponent(CallQueryComponent callQueryComponent) {
        // From here to visitPaginate, every query component and clause is refused, along with
        // match, sub-logic, microservice call and paginate. Adding support in a subclass is
        // impossible, since the methods are final, and would need a change here.
        throw new IllegalVisitNodeError(callQueryComponent);
    }

    @Override
    public final S visitQueryFromExpression(QueryFromExpression queryFromExpression) {
        throw new IllegalVisitNodeError(queryFromExpression);
    }

    @Override
    public final S visitQueryJoinExpression(QueryJoinExpression queryJoinExpression) {
        throw new IllegalVisitNodeError(queryJoinExpression);
    }

    @Override
    public final S visitQueryOrderByExpression(QueryOrderByExpression queryOrderByExpression) {
        throw new IllegalVisitNodeError(queryOrderByExpression);
    }

    @Override
    public final S visitQueryGroupByExpression(QueryGroupByExpression queryGroupByExpression) {
        throw new IllegalVisitNodeError(queryGroupByExpression);
    }

    @Override
    public final S visitQuerySelectExpression(QuerySelectExpression querySelectExpression) {
        throw new IllegalVisitNodeError(querySelectExpression);
    }

    @Override
    public final S visitQueryLimitExpression(QueryLimitExpression queryLimitExpression) {
        throw new IllegalVisitNodeError(queryLimitExpression);
    }

    @Override
    public final S visitSqlQueryComponent(SqlQueryComponent sqlQueryComponent) {
        throw new IllegalVisitNodeError(sqlQueryComponent);
    }

    @Override
    public final S visitOqlQueryComponent(OqlQueryComponent oqlQueryComponent) {
        throw new IllegalVisitNodeError(oqlQueryComponent);
    }

    @Override
    public final S visitQueryFieldExpression(QueryFieldExpression queryFieldExpression) {
        throw new IllegalVisitNodeError(queryFieldExpression);
    }

    @Override
    public final S visitQueryAggregateExpression(QueryAggregateExpression queryAggregateExpression) {
        throw new IllegalVisitNodeError(queryAggregateExpression);
    }

    /**
     * Match is grouped with the query nodes but refused the same way.
     */
    @Override
    public final S visitMatch(Match match) {
        throw new IllegalVisitNodeError(match);
    }

    @Override
    public final S visitSubLogic(SubLogic subLogic) {
        throw new IllegalVisitNodeError(subLogic);
    }

    @Override
    public final S visitCallMicroserviceInterface(CallMicroserviceInterface callMicroserviceInterface) {
        throw new IllegalVisitNodeError(callMicroserviceInterface);
    }

    @Override
    public final S visitPaginate(Paginate paginate) {
        throw new IllegalVisitNodeError(paginate);
    }

    @Override
    public final Domain getDomain() {
        return Domain.BASIC;
    }
}
