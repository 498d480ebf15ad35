/*
 * Has two handlers, one for DirectManager and one for DepartmentManager, and each returns a T.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.DepartmentManager;
import com.netease.cloud.nasl.ast.DirectManager;

public interface ManagerVisitor<T> {

    T visitDirectManager(DirectManager node);

    T visitDepartmentManager(DepartmentManager node);
}
