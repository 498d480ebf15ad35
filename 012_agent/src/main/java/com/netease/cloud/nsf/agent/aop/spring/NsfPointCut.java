/*
 * Attribute-free marker for methods, kept at runtime so that reflection or pointcut expressions
 * can detect it.
 */
package com.netease.cloud.nsf.agent.aop.spring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NsfPointCut {
}
