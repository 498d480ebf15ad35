/*
 * Subtype of the translate context that adds no members to it.
 */
package com.netease.cloud.nasl.translator.context;

public interface NaslAuthTranslateContext extends NaslTranslateContext {
}
