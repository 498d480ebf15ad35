/*
 * Base for translators bound to a single Domain. Translating a child node and fetching the context
 * are not done locally: each call is forwarded to the DomainTranslatorAgent together with the
 * value from getDomain. The agent then picks the handling and the shared context for that domain.
 * Subclasses therefore only state their domain and implement the visitor methods.
 */
package com.netease.cloud.nasl.translator.domain;

import com.netease.cloud.nasl.ast.BaseNode;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.DelegateTranslator;
import com.netease.cloud.nasl.translator.HostLanguageTranslator;
import com.netease.cloud.nasl.translator.context.NaslTranslateContext;

public abstract class DomainTranslator<A extends Application, T extends NaslTranslateContext> extends DelegateTranslator<DomainTranslatorAgent> implements HostLanguageTranslator<A> {
    /**
     * Fixed per subclass, since all four final methods below rely on this value for routing.
     */
    public abstract Domain getDomain();

    @Override
    public final Source translate(BaseNode block) {
        // Hands the node back to the agent under this translator's domain, so nested nodes reach
        // whatever the agent registers for that domain.
        return getAgent().translate(block, this.getDomain());
    }

    @Override
    public final <S extends Source> S translate(BaseNode block, Class<S> type) {
        return getAgent().translate(block, type, this.getDomain());
    }

    @Override
    public final T getContext() {
        // Unchecked cast: the agent must return a T for this domain, or a ClassCastException
        // appears where the caller uses the result.
        return (T) getAgent().getContext(this.getDomain());
    }

    @Override
    public final A getApplication() {
        return (A) getContext().getApplication();
    }
}
