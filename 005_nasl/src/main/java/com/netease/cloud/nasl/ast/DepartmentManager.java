/*
 * Manager node that adds an isUp flag to the subordinate and level required by Manager.
 * ManagerVisitor and BaseNodeVisitor both dispatch to visitDepartmentManager.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ManagerVisitor;

import java.util.List;

public class DepartmentManager implements Manager {

    /**
     * Nullable Boolean with no default. This class does not combine it with level in any way.
     */
    private Boolean isUp;

    private List<String> composedBy;

    /**
     * Held as a MemberExpression node rather than a value. This class never evaluates it.
     */
    private MemberExpression subordinate;

    /**
     * A boxed Integer with no bounds check, so zero, negative and null are all stored as given.
     */
    private Integer level;

    private Long changedTime;

    public Boolean getIsUp() {
        return isUp;
    }

    public void setIsUp(Boolean isUp) {
        this.isUp = isUp;
    }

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
        return visitor.visitDepartmentManager(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitDepartmentManager(this);
    }

}
