/*
 * Visits the two gateway node kinds, exclusive and parallel, with the same signatures
 * ProcessNodeVisitor declares.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.ExclusiveGateway;
import com.netease.cloud.nasl.ast.ParallelGateway;

public interface ProcessGatewayVisitor<T> {

    T visitExclusiveGateway(ExclusiveGateway exclusiveGateway);

    T visitParallelGateway(ParallelGateway parallelGateway);
}
