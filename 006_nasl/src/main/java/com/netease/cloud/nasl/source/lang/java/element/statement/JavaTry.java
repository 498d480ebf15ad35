/*
 * Describes a try statement built from a try block, an optional list of catch clauses and an
 * optional finally clause; the catches and the finally clause start null.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.List;

public class JavaTry extends JavaStatement {

	private JavaBlock tryBlock;

	private List<JavaCatch>jCatchs;

	private JavaFinally jFinally;

	public JavaTry(){
		this(null);
	}

	public JavaTry(JavaBlock tryBlock){
		// A null block falls back to the shared JavaBlock.EMPTY_BLOCK constant rather than to a
		// new block instance.
		this.tryBlock = Objects.isNull(tryBlock) ? JavaBlock.EMPTY_BLOCK : tryBlock;
	}

	public JavaBlock getTryBlock() {
		return tryBlock;
	}

	public List<JavaCatch> getCatchs() {
		return jCatchs;
	}

	public JavaFinally getFinally() {
		return jFinally;
	}

	public void setTryBlock(JavaBlock block) {
		this.tryBlock = block;
	}

	public void setCatchs(List<JavaCatch> statements) {
		this.jCatchs = statements;
	}

	public void setFinallyStatement(JavaFinally statement) {
		this.jFinally = statement;
	}

	@Override
	public void toJavaCode(JavaCodeBuilder builder, int indent) {
		builder.add(this, indent);
	}
}
