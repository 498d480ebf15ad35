package com.netease.cloud.nasl.util.json;

import com.fasterxml.jackson.core.JsonParser;
import com.netease.cloud.nasl.ast.BaseNode;

/**
 * Parsing hook for NASL nodes. It holds a single processor, fired before each BaseNode is parsed.
 * It splits an id into a namespace and an identifier, and gives a node's name and JSON path.
 */
public interface NaslNodeParser {

    /**
     * Get the processor which is called whenever a BaseNode is started to parse.
     *
     * @return the processor
     */
    NaslNodeProcessor getProcessor();

    /**
     * Set the processor to be fired before a BaseNode is to be parsed.
     *
     * @param processor
     */
    void setProcessor(NaslNodeProcessor processor);

    /**
     * Remove the processor to be fired before a BaseNode is to be parsed.
     */
    void removeProcessor();

    /**
     * Retrieve the namespace of <code>id</code>.
     *
     * @param id
     * @return the namespace
     */
    String toNamespace(String id);

    /**
     * Retrieve the identifier of <code>id</code> with the namespace removed.
     *
     * @param id
     * @return the identifier
     */
    String toIdentifier(String id);

    /**
     * Return the json path given the specified node and <code>JsonParser</code>.
     *
     * @param node
     * @param p
     * @return the NASL JsonPath
     */
    String toJsonPath(BaseNode node, JsonParser p);

    /**
     * Return the node name.
     *
     * @param node
     * @return the node name
     */
    String getNodeName(BaseNode node);
}
