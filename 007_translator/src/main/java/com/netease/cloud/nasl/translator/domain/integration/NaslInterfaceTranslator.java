package com.netease.cloud.nasl.translator.domain.integration;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.common.BaseNodeTranslator;
import com.netease.cloud.nasl.translator.context.NaslIntegrationTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * Base for translators of the integration domain's interfaces. S is the source type a visit returns and A the application
 * type handed to DomainTranslator; the context type is pinned to NaslIntegrationTranslateContext.
 */
public abstract class NaslInterfaceTranslator<S extends Source, A extends Application>
        extends DomainTranslator<A, NaslIntegrationTranslateContext>
        implements BaseNodeTranslator<S> {

    /**
     * Final so every subclass reports Domain.INTEGRATION.
     */
    @Override
    public final Domain getDomain() {
        return Domain.INTEGRATION;
    }
}
