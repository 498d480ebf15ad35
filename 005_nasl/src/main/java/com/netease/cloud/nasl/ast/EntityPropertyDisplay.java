/*
 * Holds four nullable flags for whether a property appears in detail, filter, form and table
 * views, plus composedBy and changedTime. A single accept overload serves base-node visitors.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class EntityPropertyDisplay implements BaseNode {

    /**
     * Each flag is a boxed Boolean set on its own, so null, true and false are three separate
     * states. No flag depends on another.
     */
    private Boolean inDetail;

    private Boolean inFilter;

    private Boolean inForm;

    private Boolean inTable;

    private List<String> composedBy;

    private Long changedTime;

    public Boolean getInDetail() {
        return inDetail;
    }

    public void setInDetail(Boolean inDetail) {
        this.inDetail = inDetail;
    }

    public Boolean getInFilter() {
        return inFilter;
    }

    public void setInFilter(Boolean inFilter) {
        this.inFilter = inFilter;
    }

    public Boolean getInForm() {
        return inForm;
    }

    public void setInForm(Boolean inForm) {
        this.inForm = inForm;
    }

    public Boolean getInTable() {
        return inTable;
    }

    public void setInTable(Boolean inTable) {
        this.inTable = inTable;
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
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitEntityPropertyDisplay(this);
    }

}
