/*
 * Collects an annotation's type and its named argument expressions, then turns them into a
 * JavaAnnotation whose bracket holds those arguments. Each assignment call fills an
 * insertion-ordered map, so arguments appear in the bracket in the order their fields were first
 * assigned. A repeated field is either appended to an existing expression list or replaces the old
 * value. build requires the type to be set, and the two keep flags only affect output if they are
 * set before build.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpressions;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.util.JavaBuilder;

import java.util.Map;

public class JavaAnnotationBuilder implements AnnotationBuilder<JavaAnnotationBuilder>, SourceBuilder<JavaAnnotation> {

    private JavaType type;
    private Map<String, JavaExpression> expressions;
    /**
     * When set, build attaches an empty bracket instead of replacing it with null.
     */
    private boolean keepEmptyBracket;
    /**
     * When set, build writes every entry as field = value, even a lone value entry that would
     * otherwise use the shorthand.
     */
    private boolean keepDefaultValueAssignment;

    public JavaAnnotationBuilder keepEmptyBracket() {
        this.keepEmptyBracket = true;
        return this;
    }

    public JavaAnnotationBuilder keepDefaultValueAssignment() {
        this.keepDefaultValueAssignment = true;
        return this;
    }

    @Override
    public JavaAnnotationBuilder annotation(JavaType type) {
        this.type = type;
        return this;
    }

    @Override
    public JavaAnnotationBuilder assignment(String field, JavaExpression expression) {
        // The map is created on first use; it is a linked map so bracket order follows the order
        // of calls.
        if (Objects.isNull(expressions)) {
            expressions = Objects.newLinkedHashMap();
        }
        Objects.requireNotBlank(field, "注解字段名称不能为空");
        Objects.requireNotNull(expression, "expression == null");
        // The first assignment to a field is stored as given.
        if (!expressions.containsKey(field)) {
            expressions.put(field, expression);
            return this;
        }
        // 存在关联
        JavaExpression old = expressions.get(field);
        // For a repeated field, a stored list absorbs a single new expression: assignment("a", x,
        // y) then assignment("a", z) leaves the list x, y, z. Any other combination, such as two
        // single expressions or a new list, replaces the old value.
        if (JavaExpressions.class.isInstance(old) && !JavaExpressions.class.isInstance(expression)) {
            JavaExpressions.class.cast(old).addExpression(expression);
        } else {
            expressions.put(field, expression);
        }
        return this;
    }

    @Override
    public JavaAnnotationBuilder assignment(String field, JavaExpression... expressions) {
        // Always wraps in a JavaExpressions, even for one argument, so later single assignments to
        // the same field append to this list.
        return assignment(field, new JavaExpressions(Objects.asList(expressions)));
    }

    @Override
    public JavaAnnotation build() {
        // **********************************************************************************************************
        //  check
        // **********************************************************************************************************
        Objects.requireNotNull(type, JavaSourceBuildException::new, "注解类型不能为空!");

        // **********************************************************************************************************
        //  build
        // **********************************************************************************************************
        JavaAnnotation annotation = new JavaAnnotation();
        annotation.setType(type);
        JavaBracketBuilder builder = new JavaBracketBuilder();
        if (Objects.isNotEmpty(expressions)) {
            // size is read once so the shorthand check sees the whole map. Only exactly one entry
            // keyed value, e.g. {value: x}, yields the bare x; {value: x, name: y} yields value =
            // x, name = y.
            int size = expressions.size();
            expressions.forEach((k, v) -> {
                if (keepDefaultValueAssignment) {
                    builder.expression(JavaBuilder.assign(JavaReference.of(k), v));
                    return ;
                }
                if (size == 1 && "value".equals(k)) {
                    builder.expression(v);
                } else {
                    builder.expression(JavaBuilder.assign(JavaReference.of(k), v));
                }
            });
        }
        JavaBracket bracket = builder.build();
        // With no arguments the bracket becomes null unless keepEmptyBracket was called.
        if (bracket.isEmpty() && !keepEmptyBracket) {
            bracket = null;
        }
        annotation.setBracket(bracket);
        return annotation;
    }

}
