/*
 * Meta-annotation that pulls NsfConfigRegistrar into any configuration class it marks.
 */
package com.netease.cloud.nsf.agent.configuration;

import org.springframework.context.annotation.Import;

@Import(NsfConfigRegistrar.class)
public @interface EnableNsfConfig {
}
