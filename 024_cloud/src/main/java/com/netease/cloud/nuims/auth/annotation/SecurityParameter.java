/*
 * Declares a runtime-kept annotation for methods or types that names decode keys and a decode
 * handler, which defaults to DecodeEnum.AES.
 */
package com.netease.cloud.nuims.auth.annotation;

import com.netease.cloud.nuims.auth.common.enums.DecodeEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数解密注解
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SecurityParameter {

    // Has no default, so each use must list its keys.
    String[] decodeKey();

    /**
     * 解密方式
     */
    DecodeEnum decodeHandler() default DecodeEnum.AES;

}
