/*
 * Adds nothing to JavaField, and its inherited toJavaCode reaches the builder overload chosen for
 * JavaField.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

public class JavaAnnotationField extends JavaField {
}
