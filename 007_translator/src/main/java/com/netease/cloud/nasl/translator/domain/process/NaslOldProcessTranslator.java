package com.netease.cloud.nasl.translator.domain.process;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.common.BaseNodeTranslator;
import com.netease.cloud.nasl.translator.context.NaslProcessTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * Base for translators of the old process domain (processes of the first process model). S is the source type a visit returns and A the application
 * type handed to DomainTranslator; the context type is pinned to NaslProcessTranslateContext.
 */
public abstract class NaslOldProcessTranslator<S extends Source, A extends Application>
        extends DomainTranslator<A, NaslProcessTranslateContext>
        implements BaseNodeTranslator<S> {

    /**
     * Final so every subclass reports Domain.OLD_PROCESS.
     */
    @Override
    public final Domain getDomain() {
        return Domain.OLD_PROCESS;
    }
}
