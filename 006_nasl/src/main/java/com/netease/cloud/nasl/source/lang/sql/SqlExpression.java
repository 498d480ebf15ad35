/*
 * SQL node placed in the Java expression tree; it renders no Java code, and its SQL text, and
 * therefore its source code, is null.
 */
package com.netease.cloud.nasl.source.lang.sql;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

import java.io.InputStream;

public class SqlExpression extends JavaExpression implements SqlSource {

	public static final String DEFAULT_INDENT = "    ";

	@Override
	public void toJavaCode(JavaCodeBuilder builder, int indent) {

	}

	/**
	 * Picks the implementation inherited from JavaExpression over the default stream from
	 * SqlSource.
	 */
	@Override
	public InputStream getSourceStream() {
		return super.getSourceStream();
	}

	@Override
	public String getSourceCode(int indent) {
		return getSql();
	}

	@Override
	public String getSql() {
		return null;
	}
}
