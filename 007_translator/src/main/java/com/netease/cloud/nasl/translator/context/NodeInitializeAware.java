package com.netease.cloud.nasl.translator.context;

import com.netease.cloud.nasl.ast.BaseNode;
import com.netease.cloud.nasl.extension.ExtensionPoint;

/**
 * setNode may throw any Exception, so callers must handle checked failures from every
 * implementation.
 */
public interface NodeInitializeAware extends ExtensionPoint {

    /**
     * Sets naslNode and compilePackagePath ro *NaslNode (* is the node To be translated By this Translator)
     * Typically when some NaslNode is To be translated, the method is invoked
     *
     * @param compilePackagePath target source relative path
     * @param naslNode           global context NaslNode
     * @param context            translation context data
     * @throws Exception exceptions
     */
    void setNode(String compilePackagePath, BaseNode naslNode, NaslTranslateContext context) throws Exception;

    /**
     * Chooses whether set node --- true will modify these attribute of NodeInitializeAware
     * otherwise, the others will be better ---*corresponding NaslNode(s)
     *
     * @param compilePackagePath target source relative path
     * @param naslNode           global context NaslNode
     * @return whether set node
     */
    default boolean accept(String compilePackagePath, BaseNode naslNode) {
        // Accepts every path and node by default. Override to narrow which nodes an implementation
        // takes.
        return true;
    }

}
