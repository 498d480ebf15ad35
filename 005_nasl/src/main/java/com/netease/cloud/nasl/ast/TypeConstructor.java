/*
 * A type built from a list of type arguments, visitable by a TypeConstructorVisitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.TypeConstructorVisitor;

import java.util.List;

/**
 * 标注构造器：用于生产下层其它类型构成新类型。
 */

public interface TypeConstructor extends Type
{
    List<Type> getTypeArguments();

    <T> T accept(TypeConstructorVisitor<T> visitor);
}
