/*
 * Declares a handler that returns a T chosen by the caller for each expression node kind: calls,
 * validation rules, literals, operators, the New family, Paginate and the query nodes. Its 41
 * methods reappear with identical signatures, in the same order, at the end of LogicItemVisitor
 * and PatternVisitor. It also contains every method of CallVisitor and LiteralVisitor. None of
 * these interfaces extends another, so a class meant to serve as several of them must name each
 * one. Because the shared methods match by signature, the T arguments it picks must give
 * compatible return types, or the class will not compile.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.Abort;
import com.netease.cloud.nasl.ast.AnonymousFunction;
import com.netease.cloud.nasl.ast.Argument;
import com.netease.cloud.nasl.ast.Assignee;
import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.BinaryExpression;
import com.netease.cloud.nasl.ast.BooleanLiteral;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.CallQueryComponent;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.Identifier;
import com.netease.cloud.nasl.ast.Match;
import com.netease.cloud.nasl.ast.MemberExpression;
import com.netease.cloud.nasl.ast.New;
import com.netease.cloud.nasl.ast.NewComposite;
import com.netease.cloud.nasl.ast.NewList;
import com.netease.cloud.nasl.ast.NewMap;
import com.netease.cloud.nasl.ast.NullLiteral;
import com.netease.cloud.nasl.ast.NumericLiteral;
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
import com.netease.cloud.nasl.ast.StringInterpolation;
import com.netease.cloud.nasl.ast.StringLiteral;
import com.netease.cloud.nasl.ast.SubLogic;
import com.netease.cloud.nasl.ast.UnaryExpression;
import com.netease.cloud.nasl.ast.Unparsed;
import com.netease.cloud.nasl.ast.ValidationRule;

public interface ExpressionVisitor<T> {

    T visitAnonymousFunction(AnonymousFunction node);

    T visitAbort(Abort node);

    /**
     * The methods from visitCallLogic through visitBackendValidationRule mirror CallVisitor
     * exactly. An expression visitor can therefore pass these nine cases to a CallVisitor of the
     * same T.
     */
    T visitCallLogic(CallLogic node);

    T visitCallConnector(CallConnector node);

    T visitCallFunction(CallFunction node);

    T visitCallInterface(CallInterface node);

    T visitCallMicroserviceInterface(CallMicroserviceInterface node);

    T visitCallAuthInterface(CallAuthInterface node);

    T visitValidationRule(ValidationRule node);

    T visitFrontendValidationRule(FrontendValidationRule node);

    T visitBackendValidationRule(BackendValidationRule node);

    T visitArgument(Argument node);

    T visitIdentifier(Identifier node);

    /**
     * The four literal handlers match LiteralVisitor one for one.
     */
    T visitBooleanLiteral(BooleanLiteral node);

    T visitStringLiteral(StringLiteral node);

    T visitNumericLiteral(NumericLiteral node);

    T visitNullLiteral(NullLiteral node);

    T visitStringInterpolation(StringInterpolation node);

    T visitBinaryExpression(BinaryExpression node);

    T visitMatch(Match node);

    T visitUnaryExpression(UnaryExpression node);

    T visitMemberExpression(MemberExpression node);

    T visitUnparsed(Unparsed node);

    T visitNew(New node);

    T visitNewComposite(NewComposite node);

    T visitNewList(NewList node);

    T visitNewMap(NewMap node);

    T visitPaginate(Paginate node);

    /**
     * CallQueryComponent and each query node below get their own handler, and the interface has no
     * default methods. A visitor that translates queries must therefore cover the From, Join,
     * OrderBy, GroupBy, Select, Limit, Field and Aggregate nodes separately, as well as the SQL
     * and OQL components.
     */
    T visitCallQueryComponent(CallQueryComponent node);

    T visitQueryFromExpression(QueryFromExpression node);

    T visitQueryJoinExpression(QueryJoinExpression node);

    T visitQueryOrderByExpression(QueryOrderByExpression node);

    T visitQueryGroupByExpression(QueryGroupByExpression node);

    T visitQuerySelectExpression(QuerySelectExpression node);

    T visitQueryLimitExpression(QueryLimitExpression node);

    T visitSqlQueryComponent(SqlQueryComponent node);

    T visitOqlQueryComponent(OqlQueryComponent node);

    T visitAssignee(Assignee node);

    T visitQueryFieldExpression(QueryFieldExpression node);

    T visitQueryAggregateExpression(QueryAggregateExpression node);

    /**
     * SubLogic appears here as an expression and also in ConditionVisitor and LogicVisitor, so the
     * same node type can reach a visitor through several interfaces.
     */
    T visitSubLogic(SubLogic subLogic);
}
