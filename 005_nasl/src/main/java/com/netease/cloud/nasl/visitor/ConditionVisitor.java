/*
 * Dispatches over two node kinds, SubLogic and FlowCondition, and each handler returns a T.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.FlowCondition;
import com.netease.cloud.nasl.ast.SubLogic;

public interface ConditionVisitor<T> {
    T visitSubLogic(SubLogic subLogic);

    T visitFlowCondition(FlowCondition node);
}
