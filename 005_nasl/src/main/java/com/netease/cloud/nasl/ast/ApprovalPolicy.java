package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ApprovalPolicyVisitor;

/**
 * Approval policy node kind; the concrete policy is reached through ApprovalPolicyVisitor
 * dispatch.
 */
public interface ApprovalPolicy extends BaseNode {
    <T> T accept(ApprovalPolicyVisitor<T> visitor);
}
