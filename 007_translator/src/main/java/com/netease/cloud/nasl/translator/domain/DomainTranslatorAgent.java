/*
 * Central dispatch point that domain translators forward to. Subclasses implement translate and
 * getContext keyed by Domain. The inherited Translator methods carry no domain, so they are pinned
 * to BASIC.
 */
package com.netease.cloud.nasl.translator.domain;

import com.netease.cloud.nasl.ast.BaseNode;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.translator.context.NaslTranslateContext;

public abstract class DomainTranslatorAgent implements Translator {
    protected abstract Source translate(BaseNode node, Domain domain);

    protected abstract <S extends Source> S translate(BaseNode node, Class<S> type, Domain domain);

    protected abstract NaslTranslateContext getContext(Domain domain);

    @Override
    public final Source translate(BaseNode node) {
        // Callers that do not know a domain fall back to BASIC; final, so a subclass cannot change
        // this default.
        return translate(node, Domain.BASIC);
    }

    @Override
    public final <S extends Source> S translate(BaseNode node, Class<S> type) {
        return translate(node, type, Domain.BASIC);
    }

    @Override
    public abstract NaslTranslateContext getContext();
}
