package com.netease.cloud.nasl.util.json;

import com.netease.cloud.nasl.ast.BaseNode;

/**
 * Callback that receives each node with its name, namespace and identifier already resolved, so a
 * lambda can be passed to setProcessor.
 */
@FunctionalInterface
public interface NaslNodeProcessor {

    /**
     * Process a NaslNode.
     *
     * @param node       the BaseNode to process
     * @param name       the resolved node name
     * @param namespace  the resolved namespace of node
     * @param identifier the resolved identifier of node
     */
    void process(BaseNode node, String name, String namespace, String identifier);
}
