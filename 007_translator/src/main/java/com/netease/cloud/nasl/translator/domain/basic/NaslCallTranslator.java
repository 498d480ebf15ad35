/*
 * Base for BASIC-domain call translators. No call visit is refused, so subclasses implement them
 * all, and the domain is fixed to BASIC.
 */
package com.netease.cloud.nasl.translator.domain.basic;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.common.CallTranslator;
import com.netease.cloud.nasl.translator.context.NaslBasicTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

public abstract class NaslCallTranslator<S extends Source, A extends Application> extends DomainTranslator<A, NaslBasicTranslateContext> implements CallTranslator<S> {
    @Override
    public final Domain getDomain() {
        return Domain.BASIC;
    }
}
