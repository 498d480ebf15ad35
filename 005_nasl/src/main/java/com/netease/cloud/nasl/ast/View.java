/*
 * Stores a list of applied annotations together with composedBy and changedTime, each null until
 * set.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AnnotatableVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

/**
 * Node that carries applied annotations; every accept overload calls visitView.
 */
public class View implements Annotatable {

    /**
     * Null until setApplyAnnotations runs, so callers iterating getApplyAnnotations must allow for
     * that; the list is kept as passed, not copied.
     */
    private List<ApplyAnnotation> applyAnnotations;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public List<ApplyAnnotation> getApplyAnnotations() {
        return applyAnnotations;
    }

    public void setApplyAnnotations(List<ApplyAnnotation> applyAnnotations) {
        this.applyAnnotations = applyAnnotations;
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

    /**
     * Entry for visitors that handle only annotatable nodes; the BaseNodeVisitor overload below
     * serves generic walks over the tree.
     */
    @Override
    public <T> T accept(AnnotatableVisitor<T> visitor) {
        return visitor.visitView(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitView(this);
    }
}
