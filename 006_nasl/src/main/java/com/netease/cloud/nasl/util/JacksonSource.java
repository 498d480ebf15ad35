/*
 * Holds prebuilt Jackson type references, expressions and annotations that generated code can
 * attach, all created once as static constants. The constants depend on each other, so their
 * textual order matters: static fields are initialized top to bottom, and each expression or
 * annotation needs the types declared above it. The JsonAutoDetect annotation sets field
 * visibility to ANY and getter visibility to NONE, so Jackson reads fields rather than getters.
 * main only prints the ANY visibility expression.
 */
package com.netease.cloud.nasl.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.util.JavaBuilder;

public class JacksonSource {

    public static void main(String[] args) {
        System.out.println(Visibility_ANY);
    }

    public static final JavaType JsonProperty = JavaType.of(JsonProperty.class);
    public static final JavaType JsonAutoDetect = JavaType.of(JsonAutoDetect.class);
    public static final JavaType Visibility = JavaType.of(JsonAutoDetect.Visibility.class);
    public static final JavaType JsonValue = JavaType.of(JsonValue.class);

    /**
     * Builds the expression JsonAutoDetect.Visibility.ANY by naming the inner class and then its
     * field; NONE below follows the same pattern.
     */
    public static final JavaExpression Visibility_ANY = JavaBuilder.invokeStatic(JsonAutoDetect).innerClass(Visibility).field("ANY").build();
    public static final JavaExpression Visibility_NONE = JavaBuilder.invokeStatic(JsonAutoDetect).innerClass(Visibility).field("NONE").build();

    public static final JavaAnnotation Annotation_JsonAutoDetect = JavaBuilder.annoation(JsonAutoDetect).assignment("fieldVisibility", Visibility_ANY).assignment("getterVisibility", Visibility_NONE).build();
    public static final JavaAnnotation Annotation_JsonValue = JavaBuilder.annoation(JsonValue).build();

    /**
     * ignoreUnknown = true lets deserialization skip JSON properties that the target class lacks.
     */
    public static final JavaAnnotation JsonIgnoreProperties = JavaBuilder.annoation(JsonIgnoreProperties.class).assignment("ignoreUnknown", JavaLiteral.TRUE).build();
    public static final JavaAnnotation JsonIgnore = JavaBuilder.annoation(JsonIgnore.class).build();

    /**
     * The name becomes the unnamed argument, so "user_name" yields JsonProperty("user_name").
     */
    public static JavaAnnotation getJsonProperty(String name) {
        return JavaBuilder.annoation(JsonProperty).assignment(JavaLiteral.ofString(name)).build();
    }
}
