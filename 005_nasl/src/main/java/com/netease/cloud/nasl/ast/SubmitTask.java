/*
 * Holds a user task of a process as a mutable bean. It keeps bound attributes, field and operate
 * permissions, a task title given as a StringLiteral node and bound events, along with name,
 * title, description and the common node fields. Every field has a plain getter and setter that
 * stores and returns the value unchanged, lists included. Four accept overloads, for user task,
 * process node, abstract process element and base node visitors, each call visitSubmitTask with
 * this object and return that result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractProcessElementVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ProcessNodeVisitor;
import com.netease.cloud.nasl.visitor.UserTaskVisitor;

import java.util.List;

/**
 * User task of a process; every accept overload calls visitSubmitTask.
 */
public class SubmitTask implements UserTask {

    /**
     * This list and the permission and event lists below are stored as given and may be null.
     * Nothing here keeps them consistent with one another.
     */
    private List<BindAttribute> bindAttrs;

    private List<FieldPermission> fieldPermissions;

    private List<OperatePermission> operatePermissions;

    /**
     * Held as a StringLiteral node rather than a String, so a visitor can descend into it through
     * that node's own accept methods. It is separate from the plain title field.
     */
    private StringLiteral taskTitle;

    private List<BindEvent> bindEvents;

    private String name;

    private String title;

    private String description;

    private List<String> composedBy;

    /**
     * Boxed, so it is null until set, and unboxing it then throws NullPointerException.
     */
    private Long changedTime;

    @Override
    public List<BindAttribute> getBindAttrs() {
        return bindAttrs;
    }

    public void setBindAttrs(List<BindAttribute> bindAttrs) {
        this.bindAttrs = bindAttrs;
    }

    @Override
    public List<FieldPermission> getFieldPermissions() {
        return fieldPermissions;
    }

    public void setFieldPermissions(List<FieldPermission> fieldPermissions) {
        this.fieldPermissions = fieldPermissions;
    }

    @Override
    public List<OperatePermission> getOperatePermissions() {
        return operatePermissions;
    }

    public void setOperatePermissions(List<OperatePermission> operatePermissions) {
        this.operatePermissions = operatePermissions;
    }

    @Override
    public StringLiteral getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(StringLiteral taskTitle) {
        this.taskTitle = taskTitle;
    }

    @Override
    public List<BindEvent> getBindEvents() {
        return bindEvents;
    }

    public void setBindEvents(List<BindEvent> bindEvents) {
        this.bindEvents = bindEvents;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
     * Chosen for a UserTaskVisitor argument; all four overloads end in the same visitSubmitTask
     * call.
     */
    @Override
    public <T> T accept(UserTaskVisitor<T> visitor) {
        return visitor.visitSubmitTask(this);
    }

    @Override
    public <T> T accept(ProcessNodeVisitor<T> visitor) {
        return visitor.visitSubmitTask(this);
    }

    @Override
    public <T> T accept(AbstractProcessElementVisitor<T> visitor) {
        return visitor.visitSubmitTask(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitSubmitTask(this);
    }
}
