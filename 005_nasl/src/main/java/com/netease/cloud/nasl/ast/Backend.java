/*
 * Holds a named backend with its list of BackendVariable entries, plus the composedBy and
 * changedTime values that BaseNode requires. It has no behaviour beyond its accessors and dispatch
 * to visitBackend.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class Backend implements BaseNode {

    private String name;

    /**
     * The getter returns this same list, so additions made through it change the node. The list is
     * null until setVariables is called.
     */
    private List<BackendVariable> variables;

    private List<String> composedBy;

    private Long changedTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BackendVariable> getVariables() {
        return variables;
    }

    public void setVariables(List<BackendVariable> variables) {
        this.variables = variables;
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
        return visitor.visitBackend(this);
    }

}
