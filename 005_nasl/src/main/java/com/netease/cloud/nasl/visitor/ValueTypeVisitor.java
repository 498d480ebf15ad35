/*
 * Narrow type visitor over integer and string types only, each returning T.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.IntegerType;
import com.netease.cloud.nasl.ast.StringType;

public interface ValueTypeVisitor<T> {

    T visitIntegerType(IntegerType integerType);

    T visitStringType(StringType stringType);


}
