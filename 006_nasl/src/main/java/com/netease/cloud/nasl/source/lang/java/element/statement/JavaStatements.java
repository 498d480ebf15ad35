/*
 * Keeps an ordered, mutable list of statements that can be iterated, indexed and rendered as one
 * statement, so a sequence can sit wherever a single statement is expected.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class JavaStatements extends JavaStatement implements Iterable<JavaStatement> {

	/** 语句列表 */
	private List<JavaStatement> statements;

	/**
	 * Delegates with null so that the list constructor substitutes a new empty list.
	 */
	public JavaStatements() {
		this(null);
	}

	public JavaStatements(int capacity) {
		statements = Objects.newArrayList(capacity);
	}

	/**
	 * A non-null list is kept as given, not copied, so changes made through either reference show
	 * in both.
	 */
	public JavaStatements(List<JavaStatement> statements) {
		this.statements = Objects.isNull(statements)
				? Objects.newArrayList()
				: statements;
	}

	/** 判断语句列表是否为空 */
	public boolean isEmpty() {
		return statements.isEmpty();
	}

	public int size() {
		return statements.size();
	}

	public List<JavaStatement> getStatements() {
		return statements;
	}

	public JavaStatement getStatement(int index) {
		return statements.get(index);
	}

	public void addStatement(JavaStatement statement) {
		statements.add(statement);
	}

	/**
	 * Adds the statements one by one in argument order; a call with a single argument resolves to
	 * the non-varargs overload instead.
	 */
	public void addStatement(JavaStatement... statements) {
		Arrays.stream(statements).forEach(this::addStatement);
	}

	public void addStatement(List<JavaStatement> statements) {
		this.statements.addAll(statements);
	}

	public void setStatement(int index, JavaStatement statement) {
		statements.set(index, statement);
	}

	/**
	 * Unlike the list constructor, this replaces the list as given, with no empty-list fallback
	 * for null.
	 */
	public void setStatement(List<JavaStatement> statements) {
		this.statements = statements;
	}

	@Override
	public Iterator<JavaStatement> iterator() {
		return statements.iterator();
	}

	@Override
	public void toJavaCode(JavaCodeBuilder builder, int indent) {
		builder.add(this, indent);
	}
}
