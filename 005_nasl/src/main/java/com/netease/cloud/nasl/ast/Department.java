/*
 * Node naming a department, with a managerOnly flag and a single accept overload for base-node
 * visitors.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class Department implements BaseNode {

    private String name;

    /**
     * A boxed Boolean, so null is kept apart from false. Readers that unbox it need a null check.
     */
    private Boolean managerOnly;

    private List<String> composedBy;

    private Long changedTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getManagerOnly() {
        return managerOnly;
    }

    public void setManagerOnly(Boolean managerOnly) {
        this.managerOnly = managerOnly;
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
        return visitor.visitDepartment(this);
    }

}
