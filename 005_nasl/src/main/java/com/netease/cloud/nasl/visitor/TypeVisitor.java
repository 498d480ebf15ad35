/*
 * Full visitor over type nodes: the nine primitives, four constructors, and reference, anonymous
 * structure, function and type-parameter types, each returning T. It repeats every
 * PrimitiveTypeVisitor and TypeConstructorVisitor signature verbatim, so a class implementing it
 * can also declare those narrower interfaces without extra methods.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.AnonymousStructureType;
import com.netease.cloud.nasl.ast.BinaryType;
import com.netease.cloud.nasl.ast.BooleanType;
import com.netease.cloud.nasl.ast.DateTimeType;
import com.netease.cloud.nasl.ast.DateType;
import com.netease.cloud.nasl.ast.DecimalType;
import com.netease.cloud.nasl.ast.FunctionType;
import com.netease.cloud.nasl.ast.IntegerType;
import com.netease.cloud.nasl.ast.ListType;
import com.netease.cloud.nasl.ast.MapType;
import com.netease.cloud.nasl.ast.NullType;
import com.netease.cloud.nasl.ast.ReferenceType;
import com.netease.cloud.nasl.ast.ReferenceTypeConstructor;
import com.netease.cloud.nasl.ast.StringType;
import com.netease.cloud.nasl.ast.TimeType;
import com.netease.cloud.nasl.ast.TypeParam;
import com.netease.cloud.nasl.ast.UnionType;

public interface TypeVisitor<T> {

    T visitIntegerType(IntegerType integerType);

    T visitDecimalType(DecimalType decimalType);

    T visitStringType(StringType stringType);

    T visitBooleanType(BooleanType booleanType);

    T visitNullType(NullType nullType);

    T visitBinaryType(BinaryType binaryType);

    T visitDateType(DateType dateType);

    T visitTimeType(TimeType timeType);

    T visitDateTimeType(DateTimeType dateTimeType);

    /**
     * ReferenceType is distinct from ReferenceTypeConstructor below, and each has its own method.
     */
    T visitReferenceType(ReferenceType referenceType);

    T visitAnonymousStructureType(AnonymousStructureType anonymousStructureType);

    T visitReferenceTypeConstructor(ReferenceTypeConstructor referenceTypeConstructor);

    T visitListType(ListType listType);

    T visitMapType(MapType mapType);

    T visitUnionType(UnionType unionType);

    /**
     * FunctionType and TypeParam appear only in this interface among the type visitors, so the
     * narrower ones cannot handle them.
     */
    T visitFunctionType(FunctionType functionType);

    T visitTypeParam(TypeParam typeParam);

}
