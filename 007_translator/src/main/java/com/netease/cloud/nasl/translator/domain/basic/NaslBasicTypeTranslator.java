/*
 * Base for BASIC-domain type translators. Unlike the other basic bases it refuses no node, so
 * every primitive, constructor and type visit is left to subclasses, and nested translation goes
 * through the agent under BASIC.
 */
package com.netease.cloud.nasl.translator.domain.basic;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.common.PrimitiveTypeTranslator;
import com.netease.cloud.nasl.translator.common.TypeConstructorTranslator;
import com.netease.cloud.nasl.translator.common.TypeTranslator;
import com.netease.cloud.nasl.translator.context.NaslBasicTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

public abstract class NaslBasicTypeTranslator<S extends Source, A extends Application> extends DomainTranslator<A, NaslBasicTranslateContext> implements PrimitiveTypeTranslator<S>, TypeConstructorTranslator<S>, TypeTranslator<S> {
    @Override
    public final Domain getDomain() {
        return Domain.BASIC;
    }
}
