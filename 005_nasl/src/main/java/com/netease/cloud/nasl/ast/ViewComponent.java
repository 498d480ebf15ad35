/*
 * Keeps composedBy and changedTime, both null until set, behind plain accessors.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractViewComponentVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

/**
 * View component; every accept overload calls visitViewComponent.
 */
public class ViewComponent implements AbstractViewComponent {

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

    /**
     * Used when the caller holds an AbstractViewComponentVisitor; the BaseNodeVisitor overload
     * covers generic walks, and both return the visitor's result unchanged.
     */
    @Override
    public <T> T accept(AbstractViewComponentVisitor<T> visitor) {
        return visitor.visitViewComponent(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitViewComponent(this);
    }
}
