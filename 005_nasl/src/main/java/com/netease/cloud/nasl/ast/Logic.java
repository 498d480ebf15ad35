/*
 * Read-only contract for an annotatable logic unit. It exposes the name, title, description, type
 * parameters, params, returns, variables, body statements and playground items, plus LogicVisitor
 * dispatch.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.LogicVisitor;

import java.util.List;

public interface Logic extends Annotatable {
    String getName();

    String getTitle();

    String getDescription();

    List<TypeParam> getTypeParams();

    List<Param> getParams();

    List<Return> getReturns();

    List<Variable> getVariables();

    List<Statement> getBody();

    List<LogicItem> getPlayground();

    <T> T accept(LogicVisitor<T> visitor);
}
