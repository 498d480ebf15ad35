/*
 * Method annotation, kept at runtime for reflection, that lists the Domain values a method refers
 * to. The value list is required.
 */
package com.netease.cloud.nasl.translator;

import com.netease.cloud.nasl.translator.domain.Domain;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指明方法所引用的 {@link Domain}.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ReferenceBy {
    Domain[] value();
}
