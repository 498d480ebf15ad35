/*
 * Adds set and remove methods for the current process logic class name and the process unique key.
 */
package com.netease.cloud.nasl.translator.context;

public interface NaslProcessTranslateContext extends NaslTranslateContext {
    /**
     * The matching getter, getCurrentProcessLogicClassName, is declared in NaslTranslateContext.
     */
    void setCurrentProcessLogicClassName(String currentProcessLogicClassName);

    void removeCurrentProcessLogicClassName();

    void setCurrentProcessUniqueKey(String currentProcessUniqueKey);

    String getCurrentProcessUniqueKey();

    void removeCurrentProcessUniqueKey();
}
