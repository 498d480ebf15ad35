/*
 * Declares the Java source writer's contract: statement terminators, raw text and keyword appends,
 * and one add overload per Java element kind, each taking an indent and returning the builder so
 * calls chain. The overloads are grouped into definition-level elements (class, type, modifiers,
 * annotation fields, imports), statements and expressions, matching the section headings.
 * AbstractJavaCodeBuilder supplies the terminator, text and keyword methods, so a concrete
 * subclass has to supply the element overloads.
 */
package com.netease.cloud.nasl.source.lang.java.builder.code;

import com.netease.cloud.nasl.source.common.SourceCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.JavaKeyword;
import com.netease.cloud.nasl.source.lang.java.element.JavaImports;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifiers;
import com.netease.cloud.nasl.source.lang.java.element.JavaParameterizedType;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaAssignment;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBinaryExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaCastExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaComment;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaDeclare;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaEnumItem;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpressions;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaInvokeExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLambda;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaMethodReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaNewAnonymousExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaNewExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaParameter;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaTernaryExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaTypeReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaUnaryExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotationField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotations;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBreak;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaCatch;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaConstructor;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaContinue;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaDoWhile;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaElse;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaElseIf;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaFinally;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaFor;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaForeach;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaIf;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaReturn;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatements;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaSwitch;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaThrow;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaTry;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaTryResource;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaWhile;

/**
 * SourceCodeBuilder is parameterized with this interface itself, the self-type pattern that lets a
 * generic base hand back the concrete builder type for chaining.
 */
public interface JavaCodeBuilder extends SourceCodeBuilder<JavaCodeBuilder> {

    /**
     * In AbstractJavaCodeBuilder this writes a semicolon and then a space, not a newline, so
     * consecutive statements stay on one line unless the caller breaks it.
     */
    JavaCodeBuilder end();

    /**
     * Appends the text and then terminates it, so end("int a = 1") produces "int a = 1; ".
     */
    JavaCodeBuilder end(CharSequence cs);

    // ********************************************** 代码拼接 ******************************************************

    JavaCodeBuilder add(CharSequence cs);

    /**
     * Writes the keyword's value followed by a space, so two keywords added in a row come out
     * separated by one space, with a trailing space after the second.
     */
    JavaCodeBuilder add(JavaKeyword keyword);

    // ********************************************** 7大元数据定义 ***************************************************

    JavaCodeBuilder add(JavaClass element, int indent);

    /**
     * Java picks among these add overloads by the argument's compile-time type, so an element held
     * in a variable of a broader type must be cast to reach the overload for its own kind.
     */
    JavaCodeBuilder add(JavaType element, int indent);

    /**
     * Which of the type overloads runs depends on the declared type at the call site, not on the
     * runtime object passed.
     */
    JavaCodeBuilder add(JavaParameterizedType element, int indent);

    JavaCodeBuilder add(JavaModifier element, int indent);

    JavaCodeBuilder add(JavaModifiers element, int indent);

    JavaCodeBuilder add(JavaAnnotationField element, int indent);

    /**
     * Import declarations are written through this overload; the simple-to-full name map kept by
     * AbstractJavaCodeBuilder reaches subclasses through getImports.
     */
    JavaCodeBuilder add(JavaImports element, int indent);

    // ********************************************** 语句元素定义 ***************************************************

    JavaCodeBuilder add(JavaField element, int indent);

    JavaCodeBuilder add(JavaMethod element, int indent);

    JavaCodeBuilder add(JavaConstructor element, int indent);

    JavaCodeBuilder add(JavaAnnotation element, int indent);

    JavaCodeBuilder add(JavaAnnotations element, int indent);

    JavaCodeBuilder add(JavaBlock element, int indent);

    JavaCodeBuilder add(JavaStatements element, int indent);

    JavaCodeBuilder add(JavaBreak element, int indent);

    JavaCodeBuilder add(JavaContinue element, int indent);

    /**
     * Comments are written through the statement group here, although JavaComment comes from the
     * expression package.
     */
    JavaCodeBuilder add(JavaComment element, int indent);

    JavaCodeBuilder add(JavaDoWhile element, int indent);

    JavaCodeBuilder add(JavaFor element, int indent);

    JavaCodeBuilder add(JavaForeach element, int indent);

    JavaCodeBuilder add(JavaIf element, int indent);

    JavaCodeBuilder add(JavaElseIf element, int indent);

    JavaCodeBuilder add(JavaElse element, int indent);

    JavaCodeBuilder add(JavaReturn element, int indent);

    JavaCodeBuilder add(JavaSwitch element, int indent);

    JavaCodeBuilder add(JavaDeclare element, int indent);

    JavaCodeBuilder add(JavaWhile element, int indent);

    JavaCodeBuilder add(JavaTry element, int indent);

    JavaCodeBuilder add(JavaTryResource element, int indent);

    JavaCodeBuilder add(JavaCatch element, int indent);

    JavaCodeBuilder add(JavaFinally element, int indent);

    JavaCodeBuilder add(JavaThrow element, int indent);

    // ********************************************** 表达式元素定义 ***************************************************

    JavaCodeBuilder add(JavaAssignment element, int indent);

    JavaCodeBuilder add(JavaBinaryExpression element, int indent);

    JavaCodeBuilder add(JavaBracket element, int indent);

    JavaCodeBuilder add(JavaCastExpression element, int indent);

    JavaCodeBuilder add(JavaExpressions element, int indent);

    JavaCodeBuilder add(JavaInvokeExpression element, int indent);

    JavaCodeBuilder add(JavaLambda element, int indent);

    JavaCodeBuilder add(JavaLiteral element, int indent);

    JavaCodeBuilder add(JavaMethodReference element, int indent);

    JavaCodeBuilder add(JavaNewAnonymousExpression element, int indent);

    JavaCodeBuilder add(JavaNewExpression element, int indent);

    JavaCodeBuilder add(JavaParameter element, int indent);

    JavaCodeBuilder add(JavaReference element, int indent);

    JavaCodeBuilder add(JavaTernaryExpression element, int indent);

    JavaCodeBuilder add(JavaTypeReference element, int indent);

    JavaCodeBuilder add(JavaUnaryExpression element, int indent);

    /**
     * Enum constants sit with the expression overloads and, like every add here, take the element
     * and an indent and return the builder.
     */
    JavaCodeBuilder add(JavaEnumItem element, int indent);

}
