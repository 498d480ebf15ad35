/*
 * Visits type constructors (reference, list, map and union), returning T; these four signatures
 * reappear unchanged in TypeVisitor, so an implementation of both writes them once.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.ListType;
import com.netease.cloud.nasl.ast.MapType;
import com.netease.cloud.nasl.ast.ReferenceTypeConstructor;
import com.netease.cloud.nasl.ast.UnionType;

public interface TypeConstructorVisitor<T> {

    T visitReferenceTypeConstructor(ReferenceTypeConstructor referenceTypeConstructor);

    T visitListType(ListType listType);

    T visitMapType(MapType mapType);

    T visitUnionType(UnionType unionType);


}
