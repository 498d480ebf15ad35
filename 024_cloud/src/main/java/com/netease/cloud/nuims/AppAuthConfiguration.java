/*
 * Spring configuration that component-scans the package holding AuthAutoScan.
 */
package com.netease.cloud.nuims;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackageClasses = AuthAutoScan.class)
public class AppAuthConfiguration {
}
