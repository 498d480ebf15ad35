/*
 * Declares one handler for each call-like node kind, and each handler takes the node and returns a
 * T chosen by the caller. All nine signatures reappear unchanged in ExpressionVisitor,
 * LogicItemVisitor and PatternVisitor. A class that implements several of these interfaces can
 * therefore serve each shared method with a single implementation, provided the T types it picks
 * agree.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.ValidationRule;

public interface CallVisitor<T> {
    T visitCallLogic(CallLogic call);

    T visitCallConnector(CallConnector call);

    T visitCallFunction(CallFunction call);

    T visitCallInterface(CallInterface call);

    T visitCallMicroserviceInterface(CallMicroserviceInterface call);

    T visitCallAuthInterface(CallAuthInterface call);

    T visitValidationRule(ValidationRule call);

    T visitFrontendValidationRule(FrontendValidationRule call);

    T visitBackendValidationRule(BackendValidationRule call);
}
