/*
 * Separates the three interface node kinds, Interface, MicroserviceInterface and AuthInterface,
 * and gives each its own handler that returns a T.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.AuthInterface;
import com.netease.cloud.nasl.ast.Interface;
import com.netease.cloud.nasl.ast.MicroserviceInterface;

public interface ImportedInterfaceVisitor<T> {

    T visitInterface(Interface node);

    T visitMicroserviceInterface(MicroserviceInterface node);

    T visitAuthInterface(AuthInterface node);
}
