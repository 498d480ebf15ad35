/*
 * Wraps one agent translator and forwards to it the identifier, namespace, node and ancestor
 * queries, translate and getContext. The agent is attached once through setAgent, and calls made
 * before that throw NullPointerException. The navigation methods are final, so subclasses can
 * change only translate, getContext and setNodeTranslateHandlers. Child handlers are not
 * forwarded: this class returns null for them unless a subclass overrides it.
 */
package com.netease.cloud.nasl.translator;

import com.netease.cloud.nasl.ast.BaseNode;
import com.netease.cloud.nasl.context.NaslContext;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.context.NodeTranslateHandler;

public abstract class DelegateTranslator<T extends Translator> implements Translator {

    /**
     * 内嵌的Translator
     */
    private T agent;

    @Override
    public final String identifier() {
        return agent.identifier();
    }

    @Override
    public final String identifier(boolean skipVirtualNode) {

        return agent.identifier(skipVirtualNode);
    }

    @Override
    public final String namespace() {

        return agent.namespace();
    }

    @Override
    public final String namespace(boolean skipVirtualNode) {

        return agent.namespace(skipVirtualNode);
    }

    @Override
    public final NaslNode node() {
        return agent.node();
    }

    @Override
    public final NaslNode node(boolean skipVirtualNode) {
        return agent.node(skipVirtualNode);
    }

    @Override
    public final <N extends BaseNode> N parent(Class<N> type) {
        return agent.parent(type);
    }

    @Override
    public final <N extends BaseNode> N ancestor(Class<N> type) {

        return agent.ancestor(type);
    }

    @Override
    public final <N extends BaseNode> N ancestor(Class<N> type, int level) {

        return agent.ancestor(type, level);
    }

    @Override
    public final <N extends BaseNode> boolean isChildOf(Class<N> type) {

        return agent.isChildOf(type);
    }

    @Override
    public final <N extends BaseNode> boolean isDescendantOf(Class<N> type) {

        return agent.isDescendantOf(type);
    }

    @Override
    public Source translate(BaseNode node) {
        return agent.translate(node);
    }

    @Override
    public <S extends Source> S translate(BaseNode node, Class<S> type) {
        return agent.translate(node, type);
    }

    @Override
    public NaslContext getContext() {
        return agent.getContext();
    }

    @Override
    public NodeTranslateHandler<?, ?>[] setNodeTranslateHandlers() {
        // Returns null, so the delegate registers no child handlers unless a subclass overrides
        // this method.
        return null;
    }

    /**
     * @return the translator
     */
    public final T getAgent() {
        return agent;
    }

    /**
     * @param agent the translator to set
     */
    public final void setAgent(T agent) {
        // The agent can be set only while it is still null. Once a non-null agent is stored, later
        // calls are ignored, so the delegate cannot be rebound.
        if (this.agent == null) {
            this.agent = agent;
        }
    }
}
