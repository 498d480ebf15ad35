/*
 * Declares a node that is both a Statement and an Expression. It exposes the callee namespace and
 * name, type arguments, arguments and a shortcut flag.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.CallVisitor;

import java.util.List;

public interface Call extends Statement, Expression {
    String getCalleeNamespace();
    String getCalleeName();
    List<Type> getTypeArguments();
    List<Argument> getArguments();

    Boolean getShortcut();
    <T> T accept(CallVisitor<T> visitor);
}
