/*
 * Contract for adding expressions inside a bracket, returning the builder so further calls can be
 * chained.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public interface BracketBuilder<B> {

    B expression(JavaExpression expression);

}
