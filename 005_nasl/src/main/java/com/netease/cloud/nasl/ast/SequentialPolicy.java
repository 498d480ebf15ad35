/*
 * Holds an approval-policy node that carries only a list of strings and a Long, both null until
 * their setters run. Both accept overloads pass the node to the visitor's visitSequentialPolicy
 * method and return its result, so both visitor families reach it through the same method name.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ApprovalPolicyVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

/**
 *顺序会签
*/
public class SequentialPolicy implements ApprovalPolicy
{
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * later edits to the list show through the node.
     */
    private List<String> composedBy;

    private Long changedTime;

    public SequentialPolicy()
    {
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
    public <T> T accept(ApprovalPolicyVisitor<T> visitor)
    {
        return visitor.visitSequentialPolicy(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitSequentialPolicy(this);
    }


}
