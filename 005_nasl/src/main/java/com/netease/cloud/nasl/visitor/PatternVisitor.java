/*
 * Declares a handler that returns a T for 58 node kinds. The first 17 are type nodes, from
 * IntegerType through TypeParam. The remaining 41 are ExpressionVisitor's handlers, in the same
 * order and with identical signatures. Type nodes and expression nodes thus share one visitor, so
 * a single object can walk both. The interface extends nothing and has no default methods, so
 * every implementing class must supply all 58 handlers. A class that also implements
 * ExpressionVisitor or LogicItemVisitor satisfies the shared methods once, provided its chosen T
 * values give compatible return types.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.Abort;
import com.netease.cloud.nasl.ast.AnonymousFunction;
import com.netease.cloud.nasl.ast.AnonymousStructureType;
import com.netease.cloud.nasl.ast.Argument;
import com.netease.cloud.nasl.ast.Assignee;
import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.BinaryExpression;
import com.netease.cloud.nasl.ast.BinaryType;
import com.netease.cloud.nasl.ast.BooleanLiteral;
import com.netease.cloud.nasl.ast.BooleanType;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.CallQueryComponent;
import com.netease.cloud.nasl.ast.DateTimeType;
import com.netease.cloud.nasl.ast.DateType;
import com.netease.cloud.nasl.ast.DecimalType;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.FunctionType;
import com.netease.cloud.nasl.ast.Identifier;
import com.netease.cloud.nasl.ast.IntegerType;
import com.netease.cloud.nasl.ast.ListType;
import com.netease.cloud.nasl.ast.MapType;
import com.netease.cloud.nasl.ast.Match;
import com.netease.cloud.nasl.ast.MemberExpression;
import com.netease.cloud.nasl.ast.New;
import com.netease.cloud.nasl.ast.NewComposite;
import com.netease.cloud.nasl.ast.NewList;
import com.netease.cloud.nasl.ast.NewMap;
import com.netease.cloud.nasl.ast.NullLiteral;
import com.netease.cloud.nasl.ast.NullType;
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
import com.netease.cloud.nasl.ast.ReferenceType;
import com.netease.cloud.nasl.ast.ReferenceTypeConstructor;
import com.netease.cloud.nasl.ast.SqlQueryComponent;
import com.netease.cloud.nasl.ast.StringInterpolation;
import com.netease.cloud.nasl.ast.StringLiteral;
import com.netease.cloud.nasl.ast.StringType;
import com.netease.cloud.nasl.ast.SubLogic;
import com.netease.cloud.nasl.ast.TimeType;
import com.netease.cloud.nasl.ast.TypeParam;
import com.netease.cloud.nasl.ast.UnaryExpression;
import com.netease.cloud.nasl.ast.UnionType;
import com.netease.cloud.nasl.ast.Unparsed;
import com.netease.cloud.nasl.ast.ValidationRule;

public interface PatternVisitor<T> {

    /**
     * IntegerType through DateTimeType each get their own handler, and there is no shared handler
     * for these nine. Common treatment therefore has to be written by delegating inside the
     * implementation.
     */
    T visitIntegerType(IntegerType node);

    T visitDecimalType(DecimalType node);

    T visitStringType(StringType node);

    T visitBooleanType(BooleanType node);

    T visitNullType(NullType node);

    T visitBinaryType(BinaryType node);

    T visitDateType(DateType node);

    T visitTimeType(TimeType node);

    T visitDateTimeType(DateTimeType node);

    /**
     * ReferenceType, AnonymousStructureType and ReferenceTypeConstructor are separate node types
     * with separate handlers.
     */
    T visitReferenceType(ReferenceType node);

    T visitAnonymousStructureType(AnonymousStructureType node);

    T visitReferenceTypeConstructor(ReferenceTypeConstructor node);

    /**
     * ListType, MapType, UnionType and FunctionType each have their own handler. Any traversal
     * into a node's contents happens inside the implementation, not in this interface.
     */
    T visitListType(ListType node);

    T visitMapType(MapType node);

    T visitUnionType(UnionType node);

    T visitFunctionType(FunctionType node);

    /**
     * TypeParam is the last type-node handler. From the next method on, the list is identical to
     * ExpressionVisitor.
     */
    T visitTypeParam(TypeParam node);

    /**
     * The methods from visitAnonymousFunction through visitSubLogic repeat ExpressionVisitor
     * exactly, including the nine CallVisitor handlers and the four LiteralVisitor handlers.
     */
    T visitAnonymousFunction(AnonymousFunction node);

    T visitAbort(Abort node);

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
     * The query handlers below match the same methods in ExpressionVisitor and LogicItemVisitor.
     * They cover CallQueryComponent, its From, Join, OrderBy, GroupBy, Select, Limit, Field and
     * Aggregate expressions, and the SQL and OQL components.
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
     * This is the fifth declaration of visitSubLogic across these interfaces, and the identical
     * signatures let one implementation cover all five.
     */
    T visitSubLogic(SubLogic subLogic);
}
