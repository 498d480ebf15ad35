/*
 * Maps type nodes to JavaType for the Java host. This covers integer, decimal, string, boolean,
 * null and binary types, date and time types, and list, map, union, reference, anonymous
 * structure, function and type-parameter types. Unlike its sibling translators it extends
 * NaslBasicTypeTranslator without type arguments. All bodies return null and carry
 * @NodeAbstractMethod, so a concrete subclass must supply the mapping for each type it meets. A
 * final override fixes the host language to JAVA.
 */
package com.netease.cloud.nasl.translator.lang.java;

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
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.common.deprecated.DeprecatedDoubleType;
import com.netease.cloud.nasl.translator.common.deprecated.DeprecatedIntegerType;
import com.netease.cloud.nasl.translator.domain.basic.NaslBasicTypeTranslator;

public abstract class NaslBasicTypeJavaTranslator extends NaslBasicTypeTranslator {

    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    /**
     * Integer and decimal each return a JavaType; which Java numeric class stands for them is left
     * to the subclass.
     */
    @Override
    @NodeAbstractMethod
    public JavaType visitIntegerType(IntegerType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitDecimalType(DecimalType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitStringType(StringType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitBooleanType(BooleanType node) {
        return null;
    }

    /**
     * Even the null type must yield a JavaType, so an override has to pick a Java type to
     * represent it.
     */
    @Override
    @NodeAbstractMethod
    public JavaType visitNullType(NullType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitBinaryType(BinaryType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitDateType(DateType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitTimeType(TimeType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitDateTimeType(DateTimeType node) {
        return null;
    }

    /**
     * Reference type constructors get their own visit, separate from the plain reference type
     * visited below.
     */
    @Override
    @NodeAbstractMethod
    public JavaType visitReferenceTypeConstructor(ReferenceTypeConstructor node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitListType(ListType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitMapType(MapType node) {
        return null;
    }

    /**
     * A union type still returns a single JavaType, so an override must choose one Java type to
     * represent all its members.
     */
    @Override
    @NodeAbstractMethod
    public JavaType visitUnionType(UnionType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitReferenceType(ReferenceType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitAnonymousStructureType(AnonymousStructureType node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitFunctionType(FunctionType node) {
        return null;
    }

    /**
     * Type parameters are visited like any other type and also yield a JavaType.
     */
    @Override
    @NodeAbstractMethod
    public JavaType visitTypeParam(TypeParam node) {
        return null;
    }

    /**
     * deprecated type
     */
    @Override
    @NodeAbstractMethod
    public JavaType visitDeprecatedIntegerType(DeprecatedIntegerType node) {
        // The deprecated integer and double types come from the translator's own deprecated
        // package rather than the ast, yet still need a JavaType result.
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaType visitDeprecatedDoubleType(DeprecatedDoubleType node) {
        return null;
    }
}
