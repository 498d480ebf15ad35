/*
 * Contract for appending statements to a block while returning the builder for chaining.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;

public interface BlockBuilder<B> {

    B statement(JavaStatement statement);

}
