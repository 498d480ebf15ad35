/*
 * Declares a process node for a user task that exposes bound attributes, field and operation
 * permissions, a title literal and bound events.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.UserTaskVisitor;

import java.util.List;

/**
 * 用户任务
 */
public interface UserTask extends ProcessNode
{
    List<BindAttribute> getBindAttrs();

    List<FieldPermission> getFieldPermissions();

    List<OperatePermission> getOperatePermissions();

    StringLiteral getTaskTitle();

    List<BindEvent> getBindEvents();

    <T> T accept(UserTaskVisitor<T> visitor);
}
