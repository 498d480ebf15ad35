/*
 * Manager node with only the subordinate and level required by Manager, and no isUp flag.
 * ManagerVisitor and BaseNodeVisitor both reach visitDirectManager.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ManagerVisitor;

import java.util.List;

public class DirectManager implements Manager {

    private List<String> composedBy;

    /**
     * Stored as an unevaluated MemberExpression that may be null.
     */
    private MemberExpression subordinate;

    /**
     * Nullable Integer with no range check, returned exactly as set.
     */
    private Integer level;

    private Long changedTime;

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public MemberExpression getSubordinate() {
        return subordinate;
    }

    public void setSubordinate(MemberExpression subordinate) {
        this.subordinate = subordinate;
    }

    @Override
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(ManagerVisitor<T> visitor) {
        return visitor.visitDirectManager(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitDirectManager(this);
    }

}
