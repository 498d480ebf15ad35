/*
 * Annotation for a configuration class that turns on Spring AspectJ auto-proxying with class-based
 * proxies and imports NsfAopSpringConfiguration into the application context.
 */
package com.netease.cloud.nsf.agent.aop.spring;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@EnableAspectJAutoProxy(proxyTargetClass = true)
@Import(NsfAopSpringConfiguration.class)
@Documented
public @interface EnableNsfAop {
}
