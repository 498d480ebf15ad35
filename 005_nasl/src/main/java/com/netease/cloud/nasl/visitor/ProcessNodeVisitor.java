/*
 * Visitor over process node kinds: three user tasks, the service task, the end node and two
 * gateways, each returning T. Its task and gateway methods match UserTaskVisitor and
 * ProcessGatewayVisitor exactly, so one implementation can satisfy all three interfaces.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.ApprovalTask;
import com.netease.cloud.nasl.ast.ExclusiveGateway;
import com.netease.cloud.nasl.ast.InitiateTask;
import com.netease.cloud.nasl.ast.ParallelGateway;
import com.netease.cloud.nasl.ast.ProcessEnd;
import com.netease.cloud.nasl.ast.ServiceTask;
import com.netease.cloud.nasl.ast.SubmitTask;

public interface ProcessNodeVisitor<T> {

    T visitApprovalTask(ApprovalTask approvalTask);

    T visitInitiateTask(InitiateTask initiate);

    T visitSubmitTask(SubmitTask submitTask);

    T visitServiceTask(ServiceTask serviceTask);

    T visitProcessEnd(ProcessEnd processEnd);

    T visitExclusiveGateway(ExclusiveGateway exclusiveGateway);

    T visitParallelGateway(ParallelGateway parallelGateway);

}
