/*
 * Holds one prebuilt javax.validation NotNull annotation, with no attributes, for generated code
 * to reuse.
 */
package com.netease.cloud.nasl.util;

import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.util.JavaBuilder;

import javax.validation.constraints.NotNull;

public class JavaxValidationSource {
    public final static JavaAnnotation NOT_NULL =
            JavaBuilder.annoation(NotNull.class).build();
}
