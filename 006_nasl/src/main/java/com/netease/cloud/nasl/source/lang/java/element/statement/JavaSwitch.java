/*
 * Models a switch statement with a required value expression, case expressions that each map to a
 * statement list, and a default branch that starts as an empty list.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

import java.util.Map;

public class JavaSwitch extends JavaStatement {

	/** switch值 */
	private JavaExpression value;

	/** 条件分支 */
	private Map<JavaExpression, JavaStatements> cases;

	/** 默认分支 */
	private JavaStatements defaultCase;

	public JavaSwitch(JavaExpression value) {
		this.value = Objects.requireNotNull(value, "value == null");
		cases = Objects.newHashMap();
		defaultCase = new JavaStatements();
	}

	public JavaExpression getValue() {
		return value;
	}

	public Map<JavaExpression, JavaStatements> getCases() {
		return cases;
	}

	public JavaStatements getDefaultCase() {
		return defaultCase;
	}

	/**
	 * Only the key is null-checked; setting a case whose key equals an existing one replaces that
	 * case's statements.
	 */
	public void setCase(JavaExpression caseExp, JavaStatements caseStats) {
		cases.put(Objects.requireNotNull(caseExp, "caseExp == null"), caseStats);
	}

	/**
	 * This has no null fallback, unlike the empty default that the constructor sets.
	 */
	public void setDefaultCase(JavaStatements defaultCase) {
		this.defaultCase = defaultCase;
	}

	@Override
	public void toJavaCode(JavaCodeBuilder builder, int indent) {
		builder.add(this, indent);
	}

}
