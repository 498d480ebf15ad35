/*
 * Abstract marker base for statement elements; it adds nothing to JavaElement.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.element.JavaElement;

public abstract class JavaStatement extends JavaElement {
}
