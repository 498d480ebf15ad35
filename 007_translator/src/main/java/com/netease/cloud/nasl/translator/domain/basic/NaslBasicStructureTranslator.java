package com.netease.cloud.nasl.translator.domain.basic;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.common.BaseNodeTranslator;
import com.netease.cloud.nasl.translator.context.NaslBasicTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * Base for translators of the basic domain's structures. S is the source type a visit returns and A the application
 * type handed to DomainTranslator; the context type is pinned to NaslBasicTranslateContext.
 */
public abstract class NaslBasicStructureTranslator<S extends Source, A extends Application>
        extends DomainTranslator<A, NaslBasicTranslateContext>
        implements BaseNodeTranslator<S> {

    /**
     * Final so every subclass reports Domain.BASIC.
     */
    @Override
    public final Domain getDomain() {
        return Domain.BASIC;
    }
}
