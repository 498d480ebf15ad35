/*
 * Declares an annotation allowed only on methods and kept at runtime, so reflection can read its
 * limit settings.
 */
package com.netease.cloud.nuims.auth.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 限流鉴权注解
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthCheck {

    /**
     * Has no default, so each use must set it.
     */
    String limitKey();

    /**
     * limitKey 高安环境的前缀
     */
    String[] envLimitKeys() default {};

    Class<?> targetClass();

    String limitKeywords();

    /**
     * Defaults to the largest int value.
     */
    int allowFailureTimes() default Integer.MAX_VALUE;

    /**
     * lockMilliseconds 锁定时间
     */
    int lockMilliseconds() default 0;

}
