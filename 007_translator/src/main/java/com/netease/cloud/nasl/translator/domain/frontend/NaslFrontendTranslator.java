package com.netease.cloud.nasl.translator.domain.frontend;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.common.BaseNodeTranslator;
import com.netease.cloud.nasl.translator.context.NaslFrontendTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * Base for translators of the frontend domain. S is the source type a visit returns and A the application
 * type handed to DomainTranslator; the context type is pinned to NaslFrontendTranslateContext.
 */
public abstract class NaslFrontendTranslator<S extends Source, A extends Application>
        extends DomainTranslator<A, NaslFrontendTranslateContext>
        implements BaseNodeTranslator<S> {

    /**
     * Final so every subclass reports Domain.FRONTEND.
     */
    @Override
    public final Domain getDomain() {
        return Domain.FRONTEND;
    }
}
