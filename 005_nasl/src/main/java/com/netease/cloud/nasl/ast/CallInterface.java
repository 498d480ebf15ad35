/*
 * Describes a call whose target is named by namespace and name strings, with type arguments,
 * arguments, a shortcut flag and the display and debug values of a logic item. Six accept
 * overloads let call, statement, logic-item, expression, pattern and plain-node visitors each
 * reach visitCallInterface with this node. The class is not final and every field is private, so a
 * subclass reads and writes them only through these getters and setters. Fields are null until
 * set, and nothing is validated or copied.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.CallVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

import java.util.List;

/**
 * Call node, a statement and an expression at once; every accept overload calls
 * visitCallInterface. CallAuthInterface and CallMicroserviceInterface extend it and override
 * accept, so visitors see their own visit method.
 */
public class CallInterface implements Call {

    /**
     * Namespace and name strings naming the target. Nothing in this class looks them up, so an
     * unknown or null target is stored as is.
     */
    private String calleeNamespace;

    private String calleeName;

    /**
     * Type arguments kept in a list apart from the arguments; both null and empty are possible.
     */
    private List<Type> typeArguments;

    private List<Argument> arguments;

    /**
     * Boxed Boolean, so a caller that unboxes it must allow for null.
     */
    private Boolean shortcut;

    private String title;

    private String description;

    private Boolean folded;

    private Point position;

    private LogicItem.Breakpoint breakpoint;

    /**
     * Type of the call's value, set from outside and not derived here from the callee or its
     * arguments.
     */
    private Type type;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public String getCalleeNamespace() {
        return calleeNamespace;
    }

    public void setCalleeNamespace(String calleeNamespace) {
        this.calleeNamespace = calleeNamespace;
    }

    @Override
    public String getCalleeName() {
        return calleeName;
    }

    public void setCalleeName(String calleeName) {
        this.calleeName = calleeName;
    }

    @Override
    public List<Type> getTypeArguments() {
        return typeArguments;
    }

    public void setTypeArguments(List<Type> typeArguments) {
        this.typeArguments = typeArguments;
    }

    @Override
    public List<Argument> getArguments() {
        return arguments;
    }

    /**
     * Stores the given list itself, so changes made to it after this call are visible through
     * getArguments.
     */
    public void setArguments(List<Argument> arguments) {
        this.arguments = arguments;
    }

    @Override
    public Boolean getShortcut() {
        return shortcut;
    }

    public void setShortcut(Boolean shortcut) {
        this.shortcut = shortcut;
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
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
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

    /**
     * Each overload passes this object to visitCallInterface on its own visitor interface. A
     * subclass that overrides only some of them leaves the rest dispatching here.
     */
    @Override
    public <T> T accept(CallVisitor<T> visitor) {
        return visitor.visitCallInterface(this);
    }

    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitCallInterface(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitCallInterface(this);
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitCallInterface(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitCallInterface(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitCallInterface(this);
    }
}
