/*
 * Describes a return statement whose value is the held expression; the expression stays null until
 * set, and rendering goes to the builder's JavaReturn overload.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public class JavaReturn extends JavaStatement {

	private JavaExpression expression;

	public JavaExpression getExpression() {
		return expression;
	}

	public void setExpression(JavaExpression expression) {
		this.expression = expression;
	}

	@Override
	public void toJavaCode(JavaCodeBuilder builder, int indent) {
		builder.add(this, indent);
	}
}
