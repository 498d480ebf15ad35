/*
 * Holds one logic-call node of the tree as a mutable bean. Every field is set and read through a
 * plain getter and setter with no checks, so any of them, including the Boolean flags and the
 * lists, may be null. The six accept overloads let call, statement, logic item, base node,
 * expression and pattern visitors all dispatch to the same visitCallLogic method, so this node can
 * stand wherever any of those roles is expected. Instances share no state, and the only ordering
 * rule is that fields are set before a visitor reads them.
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
 * The getters marked Override satisfy Call. handleError, validation and isAdvancedSettingFolded
 * are extra to that interface and are reached only through this class.
 */
public class CallLogic implements Call {

    private String uuid;

    /**
     * This is a boxed Boolean, so null is a third state next to true and false. Code that unboxes
     * it must check for null first.
     */
    private Boolean handleError;

    private BindAttribute validation;

    private Boolean isAdvancedSettingFolded;

    /**
     * setTypeArguments keeps the caller's list itself rather than a copy, so later changes to that
     * list show through getTypeArguments.
     */
    private List<Type> typeArguments;

    private String description;

    private String calleeName;

    private String title;

    private Type type;

    private LogicItem.Breakpoint breakpoint;

    private Boolean shortcut;

    private List<String> composedBy;

    private String calleeNamespace;

    /**
     * The argument order is the order of the stored list. Like the other lists, it is kept by
     * reference and may be null.
     */
    private List<Argument> arguments;

    private Point position;

    /**
     * Nullable Long. Nothing in this class sets or updates it on its own; it changes only through
     * setChangedTime.
     */
    private Long changedTime;

    private Boolean folded;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Boolean getHandleError() {
        return handleError;
    }

    public void setHandleError(Boolean handleError) {
        this.handleError = handleError;
    }

    public BindAttribute getValidation() {
        return validation;
    }

    public void setValidation(BindAttribute validation) {
        this.validation = validation;
    }

    public Boolean getIsAdvancedSettingFolded() {
        return isAdvancedSettingFolded;
    }

    public void setIsAdvancedSettingFolded(Boolean isAdvancedSettingFolded) {
        this.isAdvancedSettingFolded = isAdvancedSettingFolded;
    }

    @Override
    public List<Type> getTypeArguments() {
        return typeArguments;
    }

    public void setTypeArguments(List<Type> typeArguments) {
        this.typeArguments = typeArguments;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getCalleeName() {
        return calleeName;
    }

    public void setCalleeName(String calleeName) {
        this.calleeName = calleeName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public LogicItem.Breakpoint getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(LogicItem.Breakpoint breakpoint) {
        this.breakpoint = breakpoint;
    }

    @Override
    public Boolean getShortcut() {
        return shortcut;
    }

    public void setShortcut(Boolean shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public String getCalleeNamespace() {
        return calleeNamespace;
    }

    public void setCalleeNamespace(String calleeNamespace) {
        this.calleeNamespace = calleeNamespace;
    }

    @Override
    public List<Argument> getArguments() {
        return arguments;
    }

    public void setArguments(List<Argument> arguments) {
        this.arguments = arguments;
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
    public Boolean getFolded() {
        return folded;
    }

    public void setFolded(Boolean folded) {
        this.folded = folded;
    }

    /**
     * Each accept overload passes this node to the visitor's visitCallLogic and returns that
     * result unchanged. Which overload runs is fixed at compile time by the static type of the
     * visitor argument.
     */
    @Override
    public <T> T accept(CallVisitor<T> visitor) {
        return visitor.visitCallLogic(this);
    }

    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitCallLogic(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitCallLogic(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitCallLogic(this);
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitCallLogic(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitCallLogic(this);
    }

}
