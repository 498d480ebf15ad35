/*
 * Dispatches over seven logic node kinds, from BackendLogic to SubLogic, and each handler returns
 * a T. visitSubLogic has the same signature as in ConditionVisitor, ExpressionVisitor,
 * LogicItemVisitor and PatternVisitor, so one implementation can serve all of them.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.AuthLogic;
import com.netease.cloud.nasl.ast.AuthLogicForCallInterface;
import com.netease.cloud.nasl.ast.BackendLogic;
import com.netease.cloud.nasl.ast.BusinessLogic;
import com.netease.cloud.nasl.ast.ConnectorLogic;
import com.netease.cloud.nasl.ast.OverriddenLogic;
import com.netease.cloud.nasl.ast.SubLogic;

public interface LogicVisitor<T> {

    T visitBackendLogic(BackendLogic logic);

    T visitAuthLogic(AuthLogic logic);

    T visitOverriddenLogic(OverriddenLogic logic);

    T visitAuthLogicForCallInterface(AuthLogicForCallInterface logic);

    T visitConnectorLogic(ConnectorLogic logic);

    T visitBusinessLogic(BusinessLogic logic);

    T visitSubLogic(SubLogic subLogic);
}
