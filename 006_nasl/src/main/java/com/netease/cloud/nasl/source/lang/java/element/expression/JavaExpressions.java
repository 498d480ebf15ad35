/*
 * Ordered, iterable list of expressions that other nodes such as JavaBracket build on. Every
 * method works on one underlying list, which the constructors either allocate or take over by
 * reference. The whole node is passed to JavaCodeBuilder.add for rendering.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static com.kxindot.goblin.Objects.isNull;
import static com.kxindot.goblin.Objects.newArrayList;

public class JavaExpressions extends JavaExpression implements Iterable<JavaExpression> {
    private List<JavaExpression> expressions;

    public JavaExpressions() {
        // Passing null makes the list constructor allocate a fresh empty list.
        this(null);
    }

    public JavaExpressions(int capacity) {
        expressions = newArrayList(capacity);
    }

    /**
     * A non-null list is stored as given, not copied, so later changes made through either side
     * are shared.
     */
    public JavaExpressions(List<JavaExpression> expressions) {
        this.expressions = isNull(expressions) ? newArrayList() : expressions;
    }

    public boolean isEmpty() {
        return expressions.isEmpty();
    }

    public int size() {
        return expressions.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<JavaExpression> getExpressions() {
        return expressions;
    }

    public JavaExpression getExpression(int index) {
        return expressions.get(index);
    }

    public void addExpression(JavaExpression expression) {
        expressions.add(expression);
    }

    /**
     * Adds the expressions in argument order through the single-element method.
     */
    public void addExpression(JavaExpression... expressions) {
        Arrays.stream(expressions).forEach(this::addExpression);
    }

    public void addExpression(List<JavaExpression> expressions) {
        this.expressions.addAll(expressions);
    }

    public void setExpression(int index, JavaExpression expression) {
        this.expressions.set(index, expression);
    }

    /**
     * Replaces the list outright and keeps the given list by reference; it must not be null,
     * because the other methods dereference it.
     */
    public void setExpression(List<JavaExpression> expressions) {
        this.expressions = expressions;
    }

    @Override
    public Iterator<JavaExpression> iterator() {
        return expressions.iterator();
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
