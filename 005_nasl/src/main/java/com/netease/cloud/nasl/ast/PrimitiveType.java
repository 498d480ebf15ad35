/*
 * Narrows Type to primitive types and adds PrimitiveTypeVisitor dispatch.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;

public interface PrimitiveType extends Type {
    <T> T accept(PrimitiveTypeVisitor<T> visitor);
}
