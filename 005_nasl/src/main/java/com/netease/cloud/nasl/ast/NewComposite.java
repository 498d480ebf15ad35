/*
 * Builds a composite value by extending New with property identifiers, right-hand member
 * selections, assignment lines and three boolean flags. Each of the four accept overloads calls
 * visitNewComposite, so expression, logic-item, pattern and base-node walkers share one handler.
 * Nothing here keeps properties, rights and assignmentLines the same length; any pairing between
 * them is left to the readers of the node.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;

import java.util.List;

public class NewComposite extends New {
    /**
     * Stored and returned by reference, like rights and assignmentLines.
     */
    private List<Identifier> properties;

    private List<SelectMembers> rights;

    private List<AssignmentLine> assignmentLines;

    /**
     * This flag and the two after it are boxed Booleans with no default, so each may be null as
     * well as true or false.
     */
    private Boolean hideProperties;

    private Boolean hideDefaults;

    private Boolean autoConnection;

    public List<Identifier> getProperties() {
        return properties;
    }

    public void setProperties(List<Identifier> properties) {
        this.properties = properties;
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

    public Boolean getHideProperties() {
        return hideProperties;
    }

    public void setHideProperties(Boolean hideProperties) {
        this.hideProperties = hideProperties;
    }

    public Boolean getHideDefaults() {
        return hideDefaults;
    }

    public void setHideDefaults(Boolean hideDefaults) {
        this.hideDefaults = hideDefaults;
    }

    public Boolean getAutoConnection() {
        return autoConnection;
    }

    public void setAutoConnection(Boolean autoConnection) {
        this.autoConnection = autoConnection;
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitNewComposite(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitNewComposite(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitNewComposite(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitNewComposite(this);
    }
}
