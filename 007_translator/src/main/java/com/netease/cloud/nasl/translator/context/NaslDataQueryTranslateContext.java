/*
 * Translate context subtype that adds only the final-parameter-name map accessor.
 */
package com.netease.cloud.nasl.translator.context;

import java.util.Map;

public interface NaslDataQueryTranslateContext extends NaslTranslateContext {
    Map<String, String> getCurrLogicFinalParamNameMap();

}
