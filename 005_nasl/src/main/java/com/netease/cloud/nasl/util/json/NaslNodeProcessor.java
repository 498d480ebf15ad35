package com.netease.cloud.nasl.util.json;

import com.netease.cloud.nasl.ast.BaseNode;

/**
 * Callback that receives each node with its namespace, identifier and JSON path already resolved,
 * so a lambda can be passed to setProcessor.
 */
@FunctionalInterface
public interface NaslNodeProcessor {

    /**
     * Process a NaslNode.
     *
     * @param node       the BaseNode to process
     * @param namespace  the resolved namespace of node
     * @param identifier the resolved identifier of node
     * @param jsonPath   the JSON path of node
     */
    void process(BaseNode node, String namespace, String identifier, String jsonPath);
}
