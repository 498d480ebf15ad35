/*
 * Holds a statement of a logic body as a mutable bean. Its fields are a title, description, folded
 * flag, position, breakpoint and the common node fields, with plain getters and setters that store
 * values as given. It has no type field, unlike the expression nodes such as UnaryExpression. Its
 * statement, logic item and base node accept overloads each call visitStart with this object and
 * return what the visitor returns.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

import java.util.List;

/**
 * Statement node of a logic body; every accept overload calls visitStart.
 */
public class Start implements Statement {

    private String title;

    private String description;

    private Boolean folded;

    private Point position;

    /**
     * Typed with the nested LogicItem.Breakpoint, and left null unless a caller sets it.
     */
    private LogicItem.Breakpoint breakpoint;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Boolean getFolded() {
        return folded;
    }

    public void setFolded(Boolean folded) {
        this.folded = folded;
    }

    @Override
    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    @Override
    public LogicItem.Breakpoint getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(LogicItem.Breakpoint breakpoint) {
        this.breakpoint = breakpoint;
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
     * T comes from the visitor, so the same node yields whatever result type the visiting code
     * declares.
     */
    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitStart(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitStart(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitStart(this);
    }
}
