/*
 * Names the configuration key a plugin field is filled from; runtime retention lets reflection
 * read it on fields.
 */
package com.netease.cloud.nuims.plugin.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 插件字段的配置键，按插件 name() 从插件配置中注入
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigKey {

    String value();
}
