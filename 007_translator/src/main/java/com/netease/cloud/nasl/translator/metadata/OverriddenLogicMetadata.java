package com.netease.cloud.nasl.translator.metadata;

/**
 * What a translate context wraps around an overridden logic for one translator
 * ({@code NaslTranslateContext.wrapperOverriddenLogicMetadata}); the context, supplied by the caller,
 * decides its content.
 */
public class OverriddenLogicMetadata {
}
