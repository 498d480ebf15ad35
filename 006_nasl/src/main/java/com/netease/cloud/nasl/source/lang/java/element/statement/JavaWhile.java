/*
 * Describes a while loop with a required condition and a body block created once in the
 * constructor; statements go into the body through addStatement.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public class JavaWhile extends JavaStatement {

	/** 条件 */
	private JavaExpression condition;

	/** 循环体 */
	private final JavaBlock block;

	public JavaWhile(JavaExpression condition) {
		this.condition = Objects.requireNotNull(condition, "condition == null");
		block = new JavaBlock();
	}

	/**
	 * The condition comes back typed as JavaStatement, so callers need a cast to use it as a
	 * JavaExpression.
	 */
	public JavaStatement getCondition() {
		return condition;
	}

	public JavaBlock getBlock() {
		return block;
	}

	public void addStatement(JavaStatement... statements) {
		block.addStatement(statements);
	}

	@Override
	public void toJavaCode(JavaCodeBuilder builder, int indent) {
		builder.add(this, indent);
	}
}
