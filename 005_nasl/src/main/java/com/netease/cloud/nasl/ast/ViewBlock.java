package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

/**
 * Node of the tree with the members of BaseNode only; accept calls visitViewBlock.
 * ViewBlockWithImage extends it and overrides accept, so visitors see their own visit method.
 */
public class ViewBlock implements BaseNode {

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
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitViewBlock(this);
    }
}
