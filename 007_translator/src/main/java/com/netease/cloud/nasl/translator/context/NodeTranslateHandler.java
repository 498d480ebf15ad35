package com.netease.cloud.nasl.translator.context;

import com.netease.cloud.nasl.ast.BaseNode;

public interface NodeTranslateHandler<Node extends BaseNode, Context extends NaslTranslateContext> {
    /**
     * Processing before converting nodeNaslNode
     *
     * @param node    BaseNode
     * @param context NaslTranslateContext
     */
    void preHandle(Node node, Context context);

    /**
     * Node processing completed
     *
     * @param node    BaseNode
     * @param context NaslTranslateContext
     */
    void postHandle(Node node, Context context);


    /**
     * Defaults to Integer.MAX_VALUE, so a handler that does not override this sorts last when
     * lower values come first.
     */
    default int order() {
        return Integer.MAX_VALUE;
    }
}
