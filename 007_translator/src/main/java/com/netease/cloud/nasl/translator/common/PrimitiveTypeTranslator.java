/*
 * Extends the primitive-type visitor with two visits for the deprecated integer and double types.
 * Those types subclass IntegerType and DecimalType, so implementations must handle each of them as
 * well.
 */
package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.translator.common.deprecated.DeprecatedDoubleType;
import com.netease.cloud.nasl.translator.common.deprecated.DeprecatedIntegerType;
import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;

public interface PrimitiveTypeTranslator<S extends Source> extends Translator, PrimitiveTypeVisitor<S> {
    S visitDeprecatedIntegerType(DeprecatedIntegerType node);

    S visitDeprecatedDoubleType(DeprecatedDoubleType node);
}
