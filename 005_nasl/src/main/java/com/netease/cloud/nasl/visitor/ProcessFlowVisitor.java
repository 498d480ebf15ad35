/*
 * Two-way visitor over process flow nodes: sequential and conditional flows each map to a T
 * result.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.ConditionalFlow;
import com.netease.cloud.nasl.ast.SequentialFlow;

public interface ProcessFlowVisitor<T> {

    T visitSequentialFlow(SequentialFlow sequentialFlow);

    T visitConditionalFlow(ConditionalFlow nonSequentialFlow);
}
