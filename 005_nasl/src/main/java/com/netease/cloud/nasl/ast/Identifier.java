/*
 * Expression node holding a Type together with the same display data as statements: title,
 * description, fold flag, position and breakpoint. It implements four accept overloads, for
 * expression, logic item, pattern and base node visitors, and every one calls visitIdentifier with
 * this node and returns that result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;

import java.util.List;

/**
 * Expression node, also a logic item and a pattern; every accept overload calls visitIdentifier.
 */
public class Identifier implements Expression {

    /**
     * Type of this expression as a Type node, for example a FunctionType; null until setType runs,
     * and no check ties it to anything else held here.
     */
    private Type type;

    private String title;

    private String description;

    private Boolean folded;

    private Point position;

    private LogicItem.Breakpoint breakpoint;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public Type getType() {
        return type;
    }

    /**
     * Keeps the Type object itself, so one Type node may end up referenced from several holders.
     */
    public void setType(Type type) {
        this.type = type;
    }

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
     * The overload run is chosen from the visitor argument's declared type at compile time; since
     * all four go to visitIdentifier, only the interface that supplies that method differs.
     */
    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitIdentifier(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitIdentifier(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitIdentifier(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitIdentifier(this);
    }
}
