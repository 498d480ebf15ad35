/*
 * Visitor over the three interface node kinds, with each visit method returning a result type T
 * chosen by the caller.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.AuthInterface;
import com.netease.cloud.nasl.ast.Interface;
import com.netease.cloud.nasl.ast.MicroserviceInterface;

public interface AbstractInterfaceVisitor<T> {
    T visitInterface(Interface node);

    T visitMicroserviceInterface(MicroserviceInterface node);

    T visitAuthInterface(AuthInterface node);
}
