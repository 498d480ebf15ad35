/*
 * Visitor over six assignee kinds: users, roles, a variable, a logic, a department or a manager.
 * Each visit returns T, so one implementation maps every assignee kind to a single result type.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.DepartmentAssignees;
import com.netease.cloud.nasl.ast.LogicAssignees;
import com.netease.cloud.nasl.ast.ManagerAssignees;
import com.netease.cloud.nasl.ast.RoleAssignees;
import com.netease.cloud.nasl.ast.UserAssignees;
import com.netease.cloud.nasl.ast.VariableAssignees;

public interface AssigneesVisitor<T> {
    T visitUserAssignees(UserAssignees node);

    T visitRoleAssignees(RoleAssignees node);

    T visitVariableAssignees(VariableAssignees node);

    T visitLogicAssignees(LogicAssignees node);

    T visitDepartmentAssignees(DepartmentAssignees node);

    T visitManagerAssignees(ManagerAssignees node);
}
