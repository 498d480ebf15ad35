/*
 * Runtime-retained annotation for types that holds HostLanguage values, readable through
 * reflection.
 */
package com.netease.cloud.nasl.translator.context;

import com.netease.cloud.nasl.context.HostLanguage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Inherited reaches only subclasses of an annotated class, not implemented interfaces.
 */
@Inherited
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HostLanguages {

    HostLanguage[] value();

}
