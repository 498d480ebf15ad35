package com.netease.cloud.nasl.translator.domain.aop;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.common.BaseNodeTranslator;
import com.netease.cloud.nasl.translator.context.NaslTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * Base for translators of the AOP domain. S is the source type a visit returns and A the application
 * type handed to DomainTranslator; the context type is pinned to NaslTranslateContext.
 */
public abstract class NaslAopTranslator<S extends Source, A extends Application>
        extends DomainTranslator<A, NaslTranslateContext>
        implements BaseNodeTranslator<S> {

    /**
     * Final so every subclass reports Domain.AOP.
     */
    @Override
    public final Domain getDomain() {
        return Domain.AOP;
    }
}
