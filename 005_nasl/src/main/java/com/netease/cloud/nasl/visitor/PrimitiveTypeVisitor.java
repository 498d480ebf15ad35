/*
 * Declares one visit method per primitive type node, each taking that node and returning a value
 * of the implementer's chosen type T. The same nine signatures appear in TypeVisitor, and two of
 * them in ValueTypeVisitor, so a class implementing several of these interfaces writes each method
 * once.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.BinaryType;
import com.netease.cloud.nasl.ast.BooleanType;
import com.netease.cloud.nasl.ast.DateTimeType;
import com.netease.cloud.nasl.ast.DateType;
import com.netease.cloud.nasl.ast.DecimalType;
import com.netease.cloud.nasl.ast.IntegerType;
import com.netease.cloud.nasl.ast.NullType;
import com.netease.cloud.nasl.ast.StringType;
import com.netease.cloud.nasl.ast.TimeType;

public interface PrimitiveTypeVisitor<T> {

    T visitIntegerType(IntegerType integerType);

    T visitDecimalType(DecimalType decimalType);

    T visitStringType(StringType stringType);

    T visitBooleanType(BooleanType booleanType);

    T visitNullType(NullType nullType);

    T visitBinaryType(BinaryType binaryType);

    T visitDateType(DateType dateType);

    T visitTimeType(TimeType timeType);

    T visitDateTimeType(DateTimeType dateTimeType);

}
