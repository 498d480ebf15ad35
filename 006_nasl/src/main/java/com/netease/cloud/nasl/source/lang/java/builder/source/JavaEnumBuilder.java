/*
 * Builds a JavaEnum by driving a JavaBeanBuilder created with JavaEnum::new and preset to a
 * private all-args constructor and getters only. Naming, visibility, annotations, members, inner
 * classes and interfaces are forwarded to that bean builder. Enum constants are gathered
 * separately as JavaEnumItem objects, in the order of the item calls. build produces the class
 * from the bean builder and then attaches the collected items.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.JavaEnum;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaEnumItem;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMember;

import java.util.List;
import java.util.Locale;

public class JavaEnumBuilder implements ImplementClassBuilder<JavaEnumBuilder, JavaEnum>, ClassFieldBuilder<JavaEnumBuilder, JavaEnum>, ClassMethodBuilder<JavaEnumBuilder, JavaEnum> {

    /**
     * A shared empty argument array for the overloads without expressions; it makes item skip the
     * bracket.
     */
    private static final JavaExpression[] EMPTY = {};

    /**
     * Configured once in the constructor. Every delegating method below returns this enum builder
     * rather than the bean builder, so chains keep this type.
     */
    private JavaBeanBuilder builder;

    private List<JavaEnumItem> items;

    public JavaEnumBuilder() {
        items = Objects.newArrayList();
        builder = new JavaBeanBuilder(JavaEnum::new).allArgConstructor(Scope.Private).onlyGetter();
    }

    @Override
    public JavaEnumBuilder innerClass() {
        builder.innerClass();
        return this;
    }

    @Override
    public JavaEnumBuilder className(String packageName, String className) {
        builder.className(packageName, className);
        return this;
    }

    @Override
    public JavaEnumBuilder annotatiion(JavaAnnotation annotation) {
        builder.annotatiion(annotation);
        return this;
    }

    @Override
    public JavaEnumBuilder member(JavaMember member) {
        builder.member(member);
        return this;
    }

    @Override
    public JavaEnumBuilder innerClass(JavaClass innerClass) {
        builder.innerClass(innerClass);
        return this;
    }

    @Override
    public JavaEnumBuilder Public() {
        builder.Public();
        return this;
    }

    @Override
    public JavaEnumBuilder Protected() {
        builder.Protected();
        return this;
    }

    @Override
    public JavaEnumBuilder Default() {
        builder.Default();
        return this;
    }

    @Override
    public JavaEnumBuilder Private() {
        builder.Private();
        return this;
    }

    @Override
    public JavaEnumBuilder implement(JavaType interType) {
        builder.implement(interType);
        return this;
    }

    public JavaEnumBuilder item(String name) {
        return item(name, ItemFormat.NONE, EMPTY);
    }

    public JavaEnumBuilder item(String name, ItemFormat format) {
        return item(name, format, EMPTY);
    }

    public JavaEnumBuilder item(String name, JavaExpression... expressions) {
        return item(name, ItemFormat.NONE, expressions);
    }

    /**
     * The name must be non-blank and the format non-null; each check fails with
     * JavaSourceBuildException.
     */
    public JavaEnumBuilder item(String name, ItemFormat format, JavaExpression... expressions) {
        Objects.requireNotBlank(name, JavaSourceBuildException::new, "name can't be null or blank");
        Objects.requireNotNull(format, JavaSourceBuildException::new, "format == null");
        JavaEnumItem item = new JavaEnumItem();
        item.setName(name);
        // Arguments go into a bracket in the given order, so item("RED", x, y) yields RED with the
        // bracket x, y. With no arguments, no bracket is set on the item.
        if (Objects.isNotEmpty(expressions)) {
            JavaBracketBuilder builder = new JavaBracketBuilder();
            for (JavaExpression expression : expressions) {
                builder.expression(expression);
            }
            item.setBracket(builder.build());
        }
        items.add(item);
        return this;
    }

    /**
     * Each constant overrides format. The base version throws AbstractMethodError and is reached
     * only by a constant that does not override it.
     */
    public enum ItemFormat {

        NONE {
            @Override
            public String format(String name) {
                return name;
            }
        },

        UPPER_CASE {
            @Override
            public String format(String name) {
                // A fixed locale keeps upper-casing independent of the default locale, for example
                // Turkish dotless-i rules.
                return name.toUpperCase(Locale.ENGLISH);
            }
        },

        UPPER_UNDER_LINE_CASE {
            @Override
            public String format(String name) {
                return name;
            }
        };

        public String format(String name) {
            throw new AbstractMethodError();
        }

    }

    @Override
    public JavaEnum build() {
        // The cast holds because the bean builder was created with the JavaEnum::new supplier.
        JavaEnum instance = (JavaEnum) builder.build();
        instance.setItems(items);
        return instance;
    }

    @Override
    public JavaEnumBuilder self() {
        return this;
    }

}
