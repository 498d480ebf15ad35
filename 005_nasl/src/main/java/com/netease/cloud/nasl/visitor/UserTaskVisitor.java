/*
 * Visits the three user task kinds, approval, initiate and submit, using the same signatures
 * ProcessNodeVisitor declares.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.ApprovalTask;
import com.netease.cloud.nasl.ast.InitiateTask;
import com.netease.cloud.nasl.ast.SubmitTask;

public interface UserTaskVisitor<T> {

    T visitApprovalTask(ApprovalTask approvalTask);

    T visitInitiateTask(InitiateTask initiate);

    T visitSubmitTask(SubmitTask submitTask);

}
