/*
 * Holds assignment targets as a list of member expressions, plus a list of strings and a Long. It
 * can be visited as an Assignees node or as a general node. Both accept methods call
 * visitVariableAssignees and return its result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AssigneesVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

/**
 * 左值实体
*/
public class VariableAssignees implements Assignees
{
    /**
     * The list reference is stored as passed, so its order, duplicates and later edits are
     * whatever the caller's list holds.
     */
    private List<MemberExpression> variables;

    private List<String> composedBy;

    private Long changedTime;

    public VariableAssignees()
    {
    }

    public List<MemberExpression> getVariables()
    {
        return this.variables;
    }

    public void setVariables(List<MemberExpression> variables)
    {
        this.variables = variables;
    }

    @Override
    public List<String> getComposedBy()
    {
        return this.composedBy;
    }

    public void setComposedBy(List<String> composedBy)
    {
        this.composedBy = composedBy;
    }

    @Override
    public Long getChangedTime()
    {
        return this.changedTime;
    }

    public void setChangedTime(Long changedTime)
    {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(AssigneesVisitor<T> visitor)
    {
        return visitor.visitVariableAssignees(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitVariableAssignees(this);
    }

}
