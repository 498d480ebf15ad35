/*
 * Declares a handler that returns a T for 64 node kinds. The first 23 are kinds that
 * ExpressionVisitor lacks, such as If, Switch, ForEach, While, assignments, blocks, destinations
 * and process outcomes. The remaining 41 are ExpressionVisitor's handlers, in the same order and
 * with the same signatures. It does not extend ExpressionVisitor, DestinationVisitor or
 * ConditionVisitor, so an implementation that must also be usable as one of those has to declare
 * that interface too; the shared methods then satisfy both at once. There are no default methods,
 * so adding a node kind here breaks every implementing class until it adds the handler.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.Abort;
import com.netease.cloud.nasl.ast.Anchor;
import com.netease.cloud.nasl.ast.AnonymousFunction;
import com.netease.cloud.nasl.ast.Argument;
import com.netease.cloud.nasl.ast.Assignee;
import com.netease.cloud.nasl.ast.Assignment;
import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.BackendVariable;
import com.netease.cloud.nasl.ast.BatchAssignment;
import com.netease.cloud.nasl.ast.BinaryExpression;
import com.netease.cloud.nasl.ast.Block;
import com.netease.cloud.nasl.ast.BooleanLiteral;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallEvent;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.CallQueryComponent;
import com.netease.cloud.nasl.ast.Comment;
import com.netease.cloud.nasl.ast.Constant;
import com.netease.cloud.nasl.ast.End;
import com.netease.cloud.nasl.ast.ExternalDestination;
import com.netease.cloud.nasl.ast.ForEach;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.FrontendVariable;
import com.netease.cloud.nasl.ast.Identifier;
import com.netease.cloud.nasl.ast.If;
import com.netease.cloud.nasl.ast.InternalDestination;
import com.netease.cloud.nasl.ast.JSBlock;
import com.netease.cloud.nasl.ast.JavaLogic;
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
import com.netease.cloud.nasl.ast.ProcessOutcome;
import com.netease.cloud.nasl.ast.ProcessOutcomes;
import com.netease.cloud.nasl.ast.QueryAggregateExpression;
import com.netease.cloud.nasl.ast.QueryFieldExpression;
import com.netease.cloud.nasl.ast.QueryFromExpression;
import com.netease.cloud.nasl.ast.QueryGroupByExpression;
import com.netease.cloud.nasl.ast.QueryJoinExpression;
import com.netease.cloud.nasl.ast.QueryLimitExpression;
import com.netease.cloud.nasl.ast.QueryOrderByExpression;
import com.netease.cloud.nasl.ast.QuerySelectExpression;
import com.netease.cloud.nasl.ast.Return;
import com.netease.cloud.nasl.ast.SqlQueryComponent;
import com.netease.cloud.nasl.ast.Start;
import com.netease.cloud.nasl.ast.StringInterpolation;
import com.netease.cloud.nasl.ast.StringLiteral;
import com.netease.cloud.nasl.ast.SubLogic;
import com.netease.cloud.nasl.ast.Switch;
import com.netease.cloud.nasl.ast.UnaryExpression;
import com.netease.cloud.nasl.ast.Unparsed;
import com.netease.cloud.nasl.ast.ValidationRule;
import com.netease.cloud.nasl.ast.Variable;
import com.netease.cloud.nasl.ast.While;

public interface LogicItemVisitor<T> {

    /**
     * Variable, BackendVariable, FrontendVariable and Constant each get their own handler. Nothing
     * here routes the backend or frontend forms to visitVariable, so an implementation that wants
     * shared treatment must delegate to it itself.
     */
    T visitVariable(Variable node);

    T visitReturn(Return node);

    T visitBackendVariable(BackendVariable variable);

    T visitFrontendVariable(FrontendVariable variable);

    T visitConstant(Constant node);

    /**
     * Start, End, If, Switch, ForEach and While each have their own method. Whether a handler
     * descends into branches or loop bodies is left to the implementation.
     */
    T visitStart(Start node);

    T visitEnd(End node);

    T visitIf(If node);

    T visitSwitch(Switch node);

    T visitForEach(ForEach node);

    T visitWhile(While node);

    /**
     * Assignment and BatchAssignment are distinct kinds. Assignee, which also appears in
     * ExpressionVisitor, has its own handler further down.
     */
    T visitAssignment(Assignment node);

    T visitBatchAssignment(BatchAssignment batchAssignment);

    T visitComment(Comment node);

    T visitBlock(Block node);

    T visitCallEvent(CallEvent event);

    /**
     * These two signatures equal DestinationVisitor's, so a class that implements both interfaces
     * with the same T satisfies them with one method each.
     */
    T visitInternalDestination(InternalDestination destination);

    T visitExternalDestination(ExternalDestination destination);

    T visitAnchor(Anchor node);

    /**
     * JSBlock and JavaLogic are separate node kinds, each with its own handler.
     */
    T visitJSBlock(JSBlock node);

    T visitJavaLogic(JavaLogic javaLogic);

    /**
     * ProcessOutcome and ProcessOutcomes, singular and plural, are separate node types with
     * separate handlers.
     */
    T visitProcessOutcome(ProcessOutcome outcome);

    T visitProcessOutcomes(ProcessOutcomes outcomes);

    /**
     * From here to the end, the methods match ExpressionVisitor one for one. This includes the
     * nine CallVisitor handlers, visitCallLogic through visitBackendValidationRule, and the four
     * literal handlers from LiteralVisitor.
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
     * visitSubLogic is shared with ConditionVisitor, ExpressionVisitor, LogicVisitor and
     * PatternVisitor, which makes five declarations of the same signature counting this one.
     */
    T visitSubLogic(SubLogic subLogic);
}
