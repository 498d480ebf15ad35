/*
 * An Assignees node that holds only composedBy and changedTime, both stored as given and null
 * until set. Assignee visitors and base-node visitors each reach visitLogicAssignees through their
 * own accept overload, and the value that method returns passes straight back to the caller of
 * accept.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AssigneesVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

/**
 * Assignee source of a user task; every accept overload calls visitLogicAssignees.
 */
public class LogicAssignees implements Assignees {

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
    public <T> T accept(AssigneesVisitor<T> visitor) {
        return visitor.visitLogicAssignees(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitLogicAssignees(this);
    }
}
