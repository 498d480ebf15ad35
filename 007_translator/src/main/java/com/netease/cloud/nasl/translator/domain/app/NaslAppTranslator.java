package com.netease.cloud.nasl.translator.domain.app;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.common.BaseNodeTranslator;
import com.netease.cloud.nasl.translator.context.NaslTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * Base for translators of the app domain (app, modules, backend). S is the source type a visit returns and A the application
 * type handed to DomainTranslator; the context type is pinned to NaslTranslateContext.
 */
public abstract class NaslAppTranslator<S extends Source, A extends Application>
        extends DomainTranslator<A, NaslTranslateContext>
        implements BaseNodeTranslator<S> {

    /**
     * Final so every subclass reports Domain.APP.
     */
    @Override
    public final Domain getDomain() {
        return Domain.APP;
    }
}
