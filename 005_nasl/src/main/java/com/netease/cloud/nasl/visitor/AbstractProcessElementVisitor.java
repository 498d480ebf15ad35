/*
 * Visitor for process elements, with one method for each node kind: two flow kinds, four task
 * kinds, the process end and two gateway kinds. Each method returns T, and adding a kind here
 * forces every implementation to handle it before it compiles.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.ApprovalTask;
import com.netease.cloud.nasl.ast.ConditionalFlow;
import com.netease.cloud.nasl.ast.ExclusiveGateway;
import com.netease.cloud.nasl.ast.InitiateTask;
import com.netease.cloud.nasl.ast.ParallelGateway;
import com.netease.cloud.nasl.ast.ProcessEnd;
import com.netease.cloud.nasl.ast.SequentialFlow;
import com.netease.cloud.nasl.ast.ServiceTask;
import com.netease.cloud.nasl.ast.SubmitTask;

public interface AbstractProcessElementVisitor<T> {
    T visitSequentialFlow(SequentialFlow node);

    T visitConditionalFlow(ConditionalFlow node);

    T visitApprovalTask(ApprovalTask node);

    T visitInitiateTask(InitiateTask node);

    T visitSubmitTask(SubmitTask node);

    T visitServiceTask(ServiceTask node);

    T visitProcessEnd(ProcessEnd node);

    T visitExclusiveGateway(ExclusiveGateway node);

    T visitParallelGateway(ParallelGateway node);
}
