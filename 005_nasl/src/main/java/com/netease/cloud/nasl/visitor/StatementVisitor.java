/*
 * Visitor over statement nodes, from declarations and control flow to calls, validation rules and
 * process outcomes; each method takes one node and returns T. With no default methods, every
 * implementer must define all of them, and adding a method here breaks each implementer until it
 * does too.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.Abort;
import com.netease.cloud.nasl.ast.Anchor;
import com.netease.cloud.nasl.ast.Assignment;
import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.BackendVariable;
import com.netease.cloud.nasl.ast.BatchAssignment;
import com.netease.cloud.nasl.ast.Block;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.Comment;
import com.netease.cloud.nasl.ast.Constant;
import com.netease.cloud.nasl.ast.End;
import com.netease.cloud.nasl.ast.ExternalDestination;
import com.netease.cloud.nasl.ast.ForEach;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.FrontendVariable;
import com.netease.cloud.nasl.ast.If;
import com.netease.cloud.nasl.ast.InternalDestination;
import com.netease.cloud.nasl.ast.JSBlock;
import com.netease.cloud.nasl.ast.JavaLogic;
import com.netease.cloud.nasl.ast.Match;
import com.netease.cloud.nasl.ast.ProcessOutcome;
import com.netease.cloud.nasl.ast.ProcessOutcomes;
import com.netease.cloud.nasl.ast.Return;
import com.netease.cloud.nasl.ast.Start;
import com.netease.cloud.nasl.ast.Switch;
import com.netease.cloud.nasl.ast.ValidationRule;
import com.netease.cloud.nasl.ast.Variable;
import com.netease.cloud.nasl.ast.While;

public interface StatementVisitor<T> {

    /**
     * Variable, BackendVariable, FrontendVariable and Constant each have their own method, so
     * logic shared by all declarations must be called from each.
     */
    T visitVariable(Variable variable);

    T visitReturn(Return returnStatement);

    T visitBackendVariable(BackendVariable backendVariable);

    T visitFrontendVariable(FrontendVariable frontendVariable);

    T visitConstant(Constant constant);

    T visitStart(Start start);

    T visitEnd(End end);

    T visitIf(If ifStatement);

    T visitSwitch(Switch switchStatement);

    T visitForEach(ForEach forEach);

    T visitWhile(While whileStatement);

    /**
     * Assignment and BatchAssignment are distinct methods, so a visitor tracking writes to
     * variables must handle both.
     */
    T visitAssignment(Assignment assignment);

    T visitBatchAssignment(BatchAssignment batchAssignment);

    T visitComment(Comment comment);

    T visitBlock(Block block);

    T visitInternalDestination(InternalDestination internalDestination);

    T visitExternalDestination(ExternalDestination externalDestination);

    T visitAnchor(Anchor anchor);


    /**
     * JSBlock and JavaLogic are separate from Block, so handling of plain blocks does not cover
     * them.
     */
    T visitJSBlock(JSBlock jsBlock);

    T visitJavaLogic(JavaLogic javaLogic);

    /**
     * ProcessOutcome and ProcessOutcomes have separate methods; handling one does not cover the
     * other.
     */
    T visitProcessOutcome(ProcessOutcome processOutcome);

    T visitProcessOutcomes(ProcessOutcomes processOutcomes);

    T visitAbort(Abort abort);

    /**
     * Six call kinds (logic, connector, function, interface, microservice interface and auth
     * interface) each get their own method, so a visitor collecting calls must implement all six.
     */
    T visitCallLogic(CallLogic callLogic);

    T visitCallConnector(CallConnector callConnector);

    T visitCallFunction(CallFunction callFunction);

    T visitCallInterface(CallInterface callInterface);

    T visitCallMicroserviceInterface(CallMicroserviceInterface callMicroserviceInterface);

    T visitCallAuthInterface(CallAuthInterface callAuthInterface);

    /**
     * The generic, frontend and backend validation rules are three separate methods, so shared
     * checks must be invoked from each.
     */
    T visitValidationRule(ValidationRule validationRule);

    T visitFrontendValidationRule(FrontendValidationRule frontendValidationRule);

    T visitBackendValidationRule(BackendValidationRule backendValidationRule);

    T visitMatch(Match match);
}
