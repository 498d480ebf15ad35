/*
 * An approval policy with no settings of its own, only composedBy and changedTime metadata, so
 * which policy applies is told by the class alone. Both accept overloads call visitOrSignPolicy,
 * for approval-policy and base-node walkers.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ApprovalPolicyVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class OrSignPolicy implements ApprovalPolicy {
    private List<String> composedBy;

    private Long changedTime;

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(ApprovalPolicyVisitor<T> visitor) {
        return visitor.visitOrSignPolicy(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitOrSignPolicy(this);
    }
}
