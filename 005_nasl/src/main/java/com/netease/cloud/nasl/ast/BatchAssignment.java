/*
 * Models a statement for a batch of assignments: a single left SelectMembers, a list of right
 * SelectMembers and a list of AssignmentLine entries. It also carries the display and debugging
 * state that each Statement exposes: title, description, position, folded and breakpoint. It holds
 * only mutable fields with accessors, and it sends statement, logic-item and base-node visitors to
 * visitBatchAssignment.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

import java.util.List;

public class BatchAssignment implements Statement {

    /**
     * There is one left side, whereas rights is a list. Both stay null until their setters run.
     */
    private SelectMembers left;
    private List<SelectMembers> rights;
    /**
     * Each AssignmentLine carries leftIndex and rightIndex integer lists. Nothing here checks
     * those indexes against left or against the size of rights.
     */
    private List<AssignmentLine> assignmentLines;
    /**
     * This is a boxed Boolean, so null is possible, and unboxing it without a check would throw a
     * NullPointerException.
     */
    private Boolean autoConnection;
    private List<String> composedBy;
    private String description;
    private Point position;
    private Long changedTime;
    private String title;
    /**
     * This is also a boxed Boolean, returned through the overriding getFolded, so a null value is
     * passed on to callers unchanged.
     */
    private Boolean folded;
    /**
     * This uses the Breakpoint type nested in LogicItem and is returned by the overriding
     * getBreakpoint.
     */
    private LogicItem.Breakpoint breakpoint;

    public SelectMembers getLeft() {
        return left;
    }

    public void setLeft(SelectMembers left) {
        this.left = left;
    }

    public List<SelectMembers> getRights() {
        return rights;
    }

    public void setRights(List<SelectMembers> rights) {
        this.rights = rights;
    }

    public List<AssignmentLine> getAssignmentLines() {
        return assignmentLines;
    }

    public void setAssignmentLines(List<AssignmentLine> assignmentLines) {
        this.assignmentLines = assignmentLines;
    }

    public Boolean getAutoConnection() {
        return autoConnection;
    }

    public void setAutoConnection(Boolean autoConnection) {
        this.autoConnection = autoConnection;
    }

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Boolean getFolded() {
        return folded;
    }

    public void setFolded(Boolean folded) {
        this.folded = folded;
    }

    @Override
    public LogicItem.Breakpoint getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(LogicItem.Breakpoint breakpoint) {
        this.breakpoint = breakpoint;
    }

    /**
     * All three overloads call visitBatchAssignment, so a visitor reaches the same handler
     * whichever hierarchy it walks.
     */
    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitBatchAssignment(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitBatchAssignment(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitBatchAssignment(this);
    }
}
