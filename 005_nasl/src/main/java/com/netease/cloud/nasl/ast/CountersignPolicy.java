/*
 * Approval-policy node that carries a pass percentage. Two accept overloads send approval-policy
 * and base-node visitors to visitCountersignPolicy.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ApprovalPolicyVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class CountersignPolicy implements ApprovalPolicy {

    /**
     * A boxed Integer with no range check, so null, negative or above-100 values are stored as
     * given. Any limit has to be enforced by whoever reads it.
     */
    private Integer passPercent;

    private List<String> composedBy;

    private Long changedTime;

    public Integer getPassPercent() {
        return passPercent;
    }

    public void setPassPercent(Integer passPercent) {
        this.passPercent = passPercent;
    }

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
        return visitor.visitCountersignPolicy(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitCountersignPolicy(this);
    }
}
