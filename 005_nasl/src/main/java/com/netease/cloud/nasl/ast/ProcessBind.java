/*
 * Binds a process to a reference given as a namespace plus a name, typed by an
 * AnonymousStructureType, with composedBy and changedTime metadata. Only base-node dispatch is
 * offered, through visitProcessBind.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class ProcessBind implements BaseNode {
    /**
     * refNamespace and refName are separate strings; nothing here joins or checks them.
     */
    private String refNamespace;

    private String refName;

    /**
     * Restricted to AnonymousStructureType rather than any Type.
     */
    private AnonymousStructureType type;

    private List<String> composedBy;

    private Long changedTime;

    public String getRefNamespace() {
        return refNamespace;
    }

    public void setRefNamespace(String refNamespace) {
        this.refNamespace = refNamespace;
    }

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    public AnonymousStructureType getType() {
        return type;
    }

    public void setType(AnonymousStructureType type) {
        this.type = type;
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
        return visitor.visitProcessBind(this);
    }
}
