/*
 * Provides static entry points for building a model of Java source code. Some methods return a
 * fresh builder from the builder package; others assemble an expression or statement object
 * directly and return it. Composite helpers reuse the simpler ones: getters and setters combine
 * method, Return, parameter, assign and invokeThisField. Every numeric for-loop helper funnels
 * into one private method built from declareVariable, binaryLt and an increment expression. Calls
 * share no mutable state; the only shared values are the constants in the nested Annotations class
 * and the CONTINUE and BREAK objects.
 */
package com.netease.cloud.nasl.source.util;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaBinaryOperator;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.JavaUnaryOperator;
import com.netease.cloud.nasl.source.lang.java.Operator;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaAnnotationBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaBeanBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaBlockBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaBracketBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaClassBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaCommentBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaConstructorBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaEnumBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaFieldBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaForBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaForeachBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaIfBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaInovkeBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaInterfaceBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaLambdaConstructorReferenceBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaLambdaFunctionBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaLambdaMethodReferenceBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaMethodBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaNewAnonymousBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaNewBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaParameterBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaTryBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaTryResourceBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifiers;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaAssignment;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBinaryExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaDeclare;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaInvokeExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaNewExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaParameter;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaTernaryExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaTypeReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaUnaryExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBreak;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaContinue;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaReturn;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaThrow;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static factories, and each call hands back either a new builder or a newly assembled
 * node, so callers can chain and build independently.
 */
public final class JavaBuilder {

    /**
     * The capitalised method names such as Class, Interface, Enum, Return, If, Try and New mirror
     * Java keywords that cannot be used as identifiers, so the generated-code calls read like the
     * source they describe.
     */
    public static JavaClassBuilder Class() {
        return new JavaClassBuilder();
    }

    public static JavaBeanBuilder ClassBean() {
        return new JavaBeanBuilder();
    }

    public static JavaInterfaceBuilder Interface() {
        return new JavaInterfaceBuilder();
    }

    public static JavaEnumBuilder Enum() {
        return new JavaEnumBuilder();
    }

    public static JavaFieldBuilder field() {
        return new JavaFieldBuilder();
    }

    public static JavaFieldBuilder field(String name) {
        return field().name(name);
    }

    public static JavaConstructorBuilder constructor() {
        return new JavaConstructorBuilder();
    }

    public static JavaConstructorBuilder constructor(String className) {
        return constructor().clazz(className);
    }

    public static JavaConstructorBuilder constructor(Class<?> type) {
        return constructor().clazz(type);
    }

    public static JavaConstructorBuilder constructor(JavaType type) {
        return constructor().clazz(type);
    }

    /**
     * Unwraps the JavaClass to its JavaType, so this overload shares the same builder path as
     * constructor(JavaType).
     */
    public static JavaConstructorBuilder constructor(JavaClass clazz) {
        return constructor().clazz(clazz.getType());
    }

    public static JavaMethodBuilder method() {
        return new JavaMethodBuilder();
    }

    public static JavaMethodBuilder method(String name) {
        return method().name(name);
    }

    /**
     * When interfaceMethod is true, the builder gets the extra Interface() call; false returns the
     * same plain builder as method().
     */
    public static JavaMethodBuilder method(boolean interfaceMethod) {
        return interfaceMethod ? method().Interface() : method();
    }

    public static JavaMethodBuilder method(String name, boolean interfaceMethod) {
        return interfaceMethod ? method(name).Interface() : method(name);
    }

    public static JavaMethod fieldGetter(JavaField field) {
        return fieldGetter(field, false);
    }

    /**
     * Builds a public no-argument method named get plus the capitalised field name, whose body
     * returns the field's reference. For a field named count, StringUtils.capitalize gives Count,
     * so the method is getCount with the field's type as its return type. When override is true,
     * Override.class is attached before build; otherwise the same builder is built bare.
     */
    public static JavaMethod fieldGetter(JavaField field, boolean override) {
        final String name = Objects.stringFormat("get%s", StringUtils.capitalize(field.getName()));
        final JavaMethodBuilder builder =
                method().Public().name(name).returnType(field.getType()).statement(Return(field.getReference()));
        return override ? builder.annotation(Override.class).build() : builder.build();
    }

    public static JavaMethod fieldSetter(JavaField field) {
        return fieldSetter(field, false);
    }

    /**
     * Builds a public void method named set plus the capitalised field name, such as setCount for
     * a field named count. Its single parameter is derived from the field, so it has the same name
     * and type. Its body assigns that parameter's reference to the field accessed through this,
     * which keeps the left side distinct from the same-named parameter.
     */
    public static JavaMethod fieldSetter(JavaField field, boolean override) {
        final String name = Objects.stringFormat("set%s", StringUtils.capitalize(field.getName()));
        final JavaParameter parameter = parameter(field).build();
        final JavaMethodBuilder builder = (JavaMethodBuilder) method().Public().name(name)
                .returnType(JavaType.Primitive_VOID).parameter(parameter)
                .statement(assign(invokeThisField(field), parameter.getReference()));
        return override ? builder.annotation(Override.class).build() : builder.build();
    }

    /**
     * Both annoation overloads start a new JavaAnnotationBuilder preset with the annotation type;
     * attributes are added afterwards through the returned builder, as the Annotations class does.
     */
    public static <A extends Annotation> JavaAnnotationBuilder annoation(Class<A> type) {
        return new JavaAnnotationBuilder().annotation(type);
    }

    public static JavaAnnotationBuilder annoation(JavaType type) {
        return new JavaAnnotationBuilder().annotation(type);
    }

    public static JavaBlockBuilder block() {
        return new JavaBlockBuilder();
    }

    /**
     * A field whose modifiers are null counts as non-static instead of failing, so fields built
     * without modifiers can still be queried.
     */
    public static boolean isStatic(JavaField field) {
        final JavaModifiers modifiers = field.getModifiers();
        return Objects.isNull(modifiers) ? false : modifiers.hasStatic();
    }

    /**
     * Same rule as the field overload: null modifiers yield false.
     */
    public static boolean isStatic(JavaMethod method) {
        final JavaModifiers modifiers = method.getModifiers();
        return Objects.isNull(modifiers) ? false : modifiers.hasStatic();
    }

    public static JavaCommentBuilder comment() {
        return new JavaCommentBuilder();
    }

    /**
     * Continue and Break return the shared constants from JavaContinue and JavaBreak, so every
     * call site gets the same object. Return and its variants create a new JavaReturn on each
     * call.
     */
    public static JavaContinue Continue() {
        return JavaContinue.CONTINUE;
    }

    public static JavaBreak Break() {
        return JavaBreak.BREAK;
    }

    /**
     * Leaves the expression unset, which is how a bare return statement is modelled; the overload
     * below is the one that requires an expression.
     */
    public static JavaReturn Return() {
        return new JavaReturn();
    }

    /**
     * Rejects a null expression via Objects.requireNotNull, naming JavaSourceBuildException as the
     * failure. All the ReturnXxx helpers below pass their literal through this check.
     */
    public static JavaReturn Return(JavaExpression expression) {
        Objects.requireNotNull(expression, JavaSourceBuildException::new, "expression == null");
        final JavaReturn jReturn = new JavaReturn();
        jReturn.setExpression(expression);
        return jReturn;
    }

    public static JavaReturn ReturnNull() {
        return Return(JavaLiteral.Null);
    }

    public static JavaReturn ReturnTrue() {
        return Return(JavaLiteral.TRUE);
    }

    public static JavaReturn ReturnFalse() {
        return Return(JavaLiteral.FALSE);
    }

    /**
     * The typed Return helpers wrap their value with the matching JavaLiteral factory;
     * ReturnBigDecimal takes its value as a String and passes it to JavaLiteral.ofBigDecimal.
     */
    public static JavaReturn ReturnInteger(Integer value) {
        return Return(JavaLiteral.ofInteger(value));
    }

    public static JavaReturn ReturnLong(Long value) {
        return Return(JavaLiteral.ofLong(value));
    }

    public static JavaReturn ReturnDouble(Double value) {
        return Return(JavaLiteral.ofDouble(value));
    }

    public static JavaReturn ReturnBigDecimal(String value) {
        return Return(JavaLiteral.ofBigDecimal(value));
    }

    public static JavaReturn ReturnString(String value) {
        return Return(JavaLiteral.ofString(value));
    }

    public static JavaIfBuilder If() {
        return new JavaIfBuilder();
    }

    /**
     * Presets the condition on a new if builder; branches are still added through the returned
     * builder.
     */
    public static JavaIfBuilder If(JavaExpression condition) {
        return new JavaIfBuilder().expression(condition);
    }

    public static JavaTryBuilder Try() {
        return new JavaTryBuilder();
    }

    public static JavaTryResourceBuilder TryResource() {
        return new JavaTryResourceBuilder();
    }

    /**
     * Presets the resource expression of a try-with-resources builder.
     */
    public static JavaTryResourceBuilder TryResource(JavaExpression resource) {
        return new JavaTryResourceBuilder().expression(resource);
    }

    /**
     * Wraps an already built expression, usually a new-instance expression, in a throw statement;
     * a null expression is rejected like in Return.
     */
    public static JavaThrow throwException(JavaExpression expression) {
        Objects.requireNotNull(expression, JavaSourceBuildException::new, "expression == null");
        final JavaThrow instance = new JavaThrow();
        instance.setExpression(expression);
        return instance;
    }

    public static JavaThrow throwNewException(Class<? super Throwable> type) {
        return throwException(New(type).build());
    }

    /**
     * Builds a new-instance expression of the given type with the message as its only argument,
     * wrapped as a string literal, and throws it. The overloads without a message build the
     * instance with no arguments.
     */
    public static JavaThrow throwNewException(Class<? super Throwable> type, String message) {
        return throwException(New(type).argument(JavaLiteral.ofString(message)).build());
    }

    public static JavaThrow throwNewException(JavaType type) {
        return throwException(New(type).build());
    }

    public static JavaThrow throwNewException(JavaType type, String message) {
        return throwException(New(type).argument(JavaLiteral.ofString(message)).build());
    }


    public static JavaForeachBuilder foreachLoop() {
        return new JavaForeachBuilder();
    }

    /**
     * Declares the loop item from eleName and eleType and iterates over the given reference; the
     * JavaDeclare and JavaField overloads reduce to this form.
     */
    public static JavaForeachBuilder foreachLoop(String eleName, JavaType eleType, JavaReference reference) {
        return foreachLoop().item(eleName, eleType).iterator(reference);
    }

    public static JavaForeachBuilder foreachLoop(String eleName, JavaType eleType, JavaDeclare variable) {
        return foreachLoop(eleName, eleType, variable.getReference());
    }

    public static JavaForeachBuilder foreachLoop(String eleName, JavaType eleType, JavaField field) {
        return foreachLoop(eleName, eleType, field, false);
    }

    /**
     * With useThis true, the iterated expression is this.field, built through invokeThisField;
     * otherwise it is the field's bare reference.
     */
    public static JavaForeachBuilder foreachLoop(String eleName, JavaType eleType, JavaField field, boolean useThis) {
        return foreachLoop().item(eleName, eleType).iterator(useThis ? invokeThisField(field) : field.getReference());
    }

    public static JavaForBuilder forLoop() {
        return new JavaForBuilder();
    }

    /**
     * Produces a loop that starts at zero and stops before the array's length. With index i over
     * an array arr, this is int i = 0; i < arr.length; i++. The reference is checked for null
     * first, because it is used immediately to build the length access.
     */
    public static JavaForBuilder forLoopOverArray(String index, JavaReference reference) {
        Objects.requireNotNull(reference, JavaSourceBuildException::new, "reference == null");
        return forLoopIntIncr(index, invoke(reference).field("length").build());
    }

    /**
     * Like forLoopOverArray, but the limit is a call to size() on the reference. For index i over
     * list, it gives int i = 0; i < list.size(); i++.
     */
    public static JavaForBuilder forLoopOverCollection(String index, JavaReference reference) {
        Objects.requireNotNull(reference, JavaSourceBuildException::new, "reference == null");
        return forLoopIntIncr(index, invoke(reference).method("size").build());
    }

    /**
     * The four two-argument helpers fix the start at zero and the step at one. They differ only in
     * the index type: primitive int, Integer, primitive long or Long.
     */
    public static JavaForBuilder forLoopIntIncr(String index, JavaExpression limit) {
        return forLoopIntIncr(index, 0, limit, 1);
    }

    public static JavaForBuilder forLoopIntegerIncr(String index, JavaExpression limit) {
        return forLoopIntegerIncr(index, 0, limit, 1);
    }

    public static JavaForBuilder forLoopLongIncr(String index, JavaExpression limit) {
        // The long variants start from the long literal 0L, while the step stays an int.
        return forLoopLongIncr(index, 0L, limit, 1);
    }

    public static JavaForBuilder forLoopLongWrapperIncr(String index, JavaExpression limit) {
        return forLoopLongWrapperIncr(index, 0L, limit, 1);
    }

    /**
     * These overloads turn a numeric start value into a literal. Those further down take a
     * ready-made start expression, for example a variable reference.
     */
    public static JavaForBuilder forLoopIntIncr(String index, int initValue, JavaExpression limit, int step) {
        return forLoopIndexIncr(index, JavaType.Primitive_INT, JavaLiteral.ofInteger(initValue), limit, step);
    }

    public static JavaForBuilder forLoopIntegerIncr(String index, int initValue, JavaExpression limit, int step) {
        return forLoopIndexIncr(index, JavaType.INTEGER, JavaLiteral.ofInteger(initValue), limit, step);
    }

    public static JavaForBuilder forLoopLongIncr(String index, long initValue, JavaExpression limit, int step) {
        return forLoopIndexIncr(index, JavaType.Primitive_LONG, JavaLiteral.ofLong(initValue), limit, step);
    }

    public static JavaForBuilder forLoopLongWrapperIncr(String index, long initValue, JavaExpression limit,
                                                        int step) {
        return forLoopIndexIncr(index, JavaType.LONG, JavaLiteral.ofLong(initValue), limit, step);
    }

    public static JavaForBuilder forLoopIntIncr(String index, JavaExpression initValue, JavaExpression limit,
                                                int step) {
        return forLoopIndexIncr(index, JavaType.Primitive_INT, initValue, limit, step);
    }

    public static JavaForBuilder forLoopIntegerIncr(String index, JavaExpression initValue, JavaExpression limit,
                                                    int step) {
        return forLoopIndexIncr(index, JavaType.INTEGER, initValue, limit, step);
    }

    public static JavaForBuilder forLoopLongIncr(String index, JavaExpression initValue, JavaExpression limit,
                                                 int step) {
        return forLoopIndexIncr(index, JavaType.Primitive_LONG, initValue, limit, step);
    }

    public static JavaForBuilder forLoopLongWrapperIncr(String index, JavaExpression initValue, JavaExpression limit,
                                                        int step) {
        return forLoopIndexIncr(index, JavaType.LONG, initValue, limit, step);
    }

    /**
     * Every public for-loop helper ends here. The index name must not be blank, the start and
     * limit must be non-null, and the step must be positive; otherwise JavaSourceBuildException is
     * named as the failure. The index is declared with the given type and start value. The
     * condition always compares the index against the limit with less-than. A step of 1 produces
     * the postfix increment i++. Any larger step, for example 2, produces the binary expression of
     * the index plus the int literal 2.
     */
    private static JavaForBuilder forLoopIndexIncr(String index, JavaType type, JavaExpression initValue,
                                                   JavaExpression limit, int step) {
        Objects.requireNotBlank(index, JavaSourceBuildException::new, "index name can't be null or blank");
        Objects.requireNotNull(initValue, JavaSourceBuildException::new, "initValue == null");
        Objects.requireNotNull(limit, JavaSourceBuildException::new, "limit == null");
        Objects.requireTrue(step > 0, JavaSourceBuildException::new, "step must greater than 0");

        // The condition and the step must reference this same declaration. Creating a separate
        // declaration for either would detach it from the loop index.
        final JavaDeclare indexExpr = declareVariable(index, type, initValue);
        final JavaBinaryExpression conditionExpr = binaryLt(indexExpr.getReference(), limit);
        final JavaExpression stepExpr = step == 1 ? unaryIncrPost(indexExpr.getReference()) :
                binaryAdd(indexExpr.getReference(), JavaLiteral.ofInteger(step));
        return forLoop().index(indexExpr).condition(conditionExpr).step(stepExpr);
    }

    public static JavaBracketBuilder bracket() {
        return new JavaBracketBuilder();
    }

    /**
     * Class and JavaType overloads start a builder with only the type set. The parameterized
     * overloads below additionally call strictMod.
     */
    public static JavaNewBuilder New(Class<?> type) {
        return new JavaNewBuilder().type(type);
    }

    public static JavaNewBuilder New(JavaType type) {
        return new JavaNewBuilder().type(type);
    }

    /**
     * Combines the raw class and its type arguments into one JavaType through JavaType.create
     * before starting the builder. For example, HashMap with String and Integer describes
     * HashMap<String, Integer>.
     */
    public static JavaNewBuilder New(Class<?> type, Class<?>... parameterizedTypes) {
        return New(JavaType.create(type, parameterizedTypes)).strictMod();
    }

    public static JavaNewBuilder New(Class<?> type, JavaType... parameterizedTypes) {
        return New(JavaType.create(type, parameterizedTypes)).strictMod();
    }

    /**
     * The collection shortcuts build immediately and call nonStrictMod. For the parameterized
     * forms, this follows the strictMod that New set.
     */
    public static JavaNewExpression NewArrayList() {
        return New(ArrayList.class).nonStrictMod().build();
    }

    /**
     * The element type becomes the single type argument of ArrayList, as in new
     * ArrayList<String>() for String.class.
     */
    public static JavaNewExpression NewArrayList(Class<?> elementType) {
        return New(ArrayList.class, elementType).nonStrictMod().build();
    }

    public static JavaNewExpression NewArrayList(JavaType elementType) {
        return New(ArrayList.class, elementType).nonStrictMod().build();
    }

    public static JavaNewExpression NewHashSet() {
        return New(HashSet.class).nonStrictMod().build();
    }

    public static JavaNewExpression NewHashSet(Class<?> elementType) {
        return New(HashSet.class, elementType).nonStrictMod().build();
    }

    public static JavaNewExpression NewHashSet(JavaType elementType) {
        return New(HashSet.class, elementType).nonStrictMod().build();
    }

    public static JavaNewExpression NewHashMap() {
        return New(HashMap.class).nonStrictMod().build();
    }

    /**
     * Key and value types become the two type arguments of HashMap, in that order.
     */
    public static JavaNewExpression NewHashMap(Class<?> keyType, Class<?> valueType) {
        return New(HashMap.class, keyType, valueType).nonStrictMod().build();
    }

    public static JavaNewExpression NewHashMap(JavaType keyType, JavaType valueType) {
        return New(HashMap.class, keyType, valueType).nonStrictMod().build();
    }

    public static JavaNewAnonymousBuilder NewAnonymousClass() {
        return new JavaNewAnonymousBuilder();
    }

    /**
     * A builder without a target expression. invoke(JavaMethod) starts from this same empty state.
     */
    public static JavaInovkeBuilder invoke() {
        return new JavaInovkeBuilder();
    }

    public static JavaInovkeBuilder invoke(JavaDeclare variable) {
        return invoke(variable.getReference());
    }

    public static JavaInovkeBuilder invoke(JavaParameter parameter) {
        return invoke(parameter.getReference());
    }

    public static JavaInovkeBuilder invoke(JavaField field) {
        return invoke(field.getReference());
    }

    public static JavaInovkeBuilder.JavaInvokeMethodBuilder invoke(JavaMethod method) {
        return new JavaInovkeBuilder().method(method);
    }

    /**
     * The cast selects the JavaExpression overload. Without it, Java would resolve the call to
     * this same method and recurse until the stack overflows.
     */
    public static JavaInovkeBuilder invoke(JavaReference reference) {
        return invoke((JavaExpression) reference);
    }

    /**
     * The single non-null check for every invoke overload that supplies a target, whether that is
     * a variable, parameter, field or reference.
     */
    public static JavaInovkeBuilder invoke(JavaExpression expression) {
        Objects.requireNotNull(expression, JavaSourceBuildException::new, "expression == null");
        return new JavaInovkeBuilder(expression);
    }

    /**
     * Targets the field through JavaReference.THIS, giving an access of the form this.field. The
     * builder form allows further chaining, while invokeThisField builds it at once.
     */
    public static JavaInovkeBuilder invokeThis(JavaField field) {
        return invoke(JavaReference.THIS).field(field);
    }

    public static JavaInvokeExpression invokeThisField(JavaField field) {
        return invokeThis(field).build();
    }

    /**
     * Starts a method call on this; arguments are added through the returned method builder.
     */
    public static JavaInovkeBuilder.JavaInvokeMethodBuilder invokeThis(JavaMethod method) {
        return invoke(JavaReference.THIS).method(method);
    }

    /**
     * A static call targets the type's reference rather than an instance. For example,
     * invokeStatic(Math.class) starts from Math, so a chained method call is on the class itself.
     */
    public static JavaInovkeBuilder invokeStatic(Class<?> type) {
        return invokeStatic(JavaType.create(type));
    }

    public static JavaInovkeBuilder invokeStatic(JavaType type) {
        return new JavaInovkeBuilder(type.getReference());
    }

    /**
     * Rejects a null type reference before using it as the call target. Note that
     * invokeStatic(JavaType) has no such check and calls getReference on the type directly.
     */
    public static JavaInovkeBuilder invokeStatic(JavaTypeReference reference) {
        return new JavaInovkeBuilder((JavaExpression) Objects.requireNotNull(
                reference, JavaSourceBuildException::new, "reference == null"
        ));
    }

    /**
     * The String declarations always use JavaType.STRING. A missing default is passed to
     * JavaLiteral.ofString as null.
     */
    public static JavaDeclare declareString(String name) {
        return declareString(name, null, false);
    }

    public static JavaDeclare declareString(String name, boolean isFinal) {
        return declareString(name, null, isFinal);
    }

    public static JavaDeclare declareString(String name, String defaultValue) {
        return declareString(name, defaultValue, false);
    }

    public static JavaDeclare declareString(String name, String defaultValue, boolean isFinal) {
        return declareVariable(name, JavaType.STRING, JavaLiteral.ofString(defaultValue), isFinal);
    }

    /**
     * Overloads without a default pass null for the default expression, and overloads without
     * isFinal pass false. All of them reach the four-argument JType version.
     */
    public static JavaDeclare declareVariable(String name, Class<?> type) {
        return declareVariable(name, type, null);
    }

    public static JavaDeclare declareVariable(String name, Class<?> type, boolean isFinal) {
        return declareVariable(name, type, null, isFinal);
    }

    public static JavaDeclare declareVariable(String name, JType type) {
        return declareVariable(name, type, null);
    }

    public static JavaDeclare declareVariable(String name, JType type, boolean isFinal) {
        return declareVariable(name, type, null, isFinal);
    }

    /**
     * Class types are converted with JavaType.of before delegating.
     */
    public static JavaDeclare declareVariable(String name, Class<?> type, JavaExpression defaultExpression) {
        return declareVariable(name, JavaType.of(type), defaultExpression);
    }

    public static JavaDeclare declareVariable(String name, Class<?> type, JavaExpression defaultExpression,
                                              boolean isFinal) {
        return declareVariable(name, JavaType.of(type), defaultExpression, isFinal);
    }

    public static JavaDeclare declareVariable(String name, JType type, JavaExpression defaultExpression) {
        return declareVariable(name, type, defaultExpression, false);
    }

    /**
     * The name must not be blank and the type must not be null. These checks use the Objects
     * overloads that take only a message, unlike the binary and unary builders. The default
     * expression may be null and is stored as given.
     */
    public static JavaDeclare declareVariable(String name, JType type, JavaExpression defaultExpression,
                                              boolean isFinal) {
        final JavaDeclare declare = new JavaDeclare();
        declare.setName(Objects.requireNotBlank(
                name, "name can't be null or blank"
        ));
        declare.setType(Objects.requireNotNull(
                type, "type == null"
        ));
        declare.setDefaultValue(defaultExpression);
        declare.setFinal(isFinal);
        return declare;
    }

    public static JavaParameterBuilder parameter() {
        return new JavaParameterBuilder();
    }

    public static JavaParameterBuilder parameter(String name) {
        return parameter().name(name);
    }

    /**
     * Names the parameter from a reference; the type still has to be set on the returned builder.
     */
    public static JavaParameterBuilder parameter(JavaReference reference) {
        return parameter().name(reference);
    }

    /**
     * Copies both the name and the type from the variable declaration. The field overload below
     * does the same for a field, which is how fieldSetter gets its parameter.
     */
    public static JavaParameterBuilder parameter(JavaDeclare vairable) {
        return parameter().name(vairable.getName()).type(vairable.getType());
    }

    public static JavaParameterBuilder parameter(JavaField field) {
        return parameter().name(field.getName()).type(field.getType());
    }

    /**
     * Each typed assign helper wraps its value in the matching JavaLiteral and delegates to
     * assign. assignNull uses the shared JavaLiteral.Null.
     */
    public static JavaAssignment assignNull(JavaExpression left) {
        return assign(left, JavaLiteral.Null);
    }

    public static JavaAssignment assignString(JavaExpression left, String value) {
        return assign(left, JavaLiteral.ofString(value));
    }

    public static JavaAssignment assignBoolean(JavaExpression left, Boolean value) {
        return assign(left, JavaLiteral.ofBoolean(value));
    }

    public static JavaAssignment assignInteger(JavaExpression left, Integer value) {
        return assign(left, JavaLiteral.ofInteger(value));
    }

    public static JavaAssignment assignLong(JavaExpression left, Long value) {
        return assign(left, JavaLiteral.ofLong(value));
    }

    public static JavaAssignment assignDouble(JavaExpression left, Double value) {
        return assign(left, JavaLiteral.ofDouble(value));
    }

    /**
     * Both sides must be non-null. The left side is any expression, such as a variable reference
     * or a this.field access, so assign itself does not check that it is assignable.
     */
    public static JavaAssignment assign(JavaExpression left, JavaExpression right) {
        final JavaAssignment assignment = new JavaAssignment();
        assignment.setLeft(Objects.requireNotNull(
                left, "left == null"
        ));
        assignment.setRight(Objects.requireNotNull(
                right, "right == null"
        ));
        return assignment;
    }

    public static JavaUnaryExpression unaryNegate(JavaExpression expression) {
        return unary(JavaUnaryOperator.NEGATE, expression);
    }

    public static JavaUnaryExpression unaryNot(JavaExpression expression) {
        return unary(JavaUnaryOperator.NOT, expression);
    }

    /**
     * The postfix and prefix forms differ only in the operator constant, INCR_POST or INCR_PRE.
     * Which form prints before or after the operand is decided by that operator when rendered.
     */
    public static JavaUnaryExpression unaryIncrPost(JavaExpression expression) {
        return unary(JavaUnaryOperator.INCR_POST, expression);
    }

    public static JavaUnaryExpression unaryIncrPre(JavaExpression expression) {
        return unary(JavaUnaryOperator.INCR_PRE, expression);
    }

    public static JavaUnaryExpression unaryDecrPost(JavaExpression expression) {
        return unary(JavaUnaryOperator.DECR_POST, expression);
    }

    public static JavaUnaryExpression unaryDecrPre(JavaExpression expression) {
        return unary(JavaUnaryOperator.DECR_PRE, expression);
    }

    /**
     * The shared path for all unary helpers: it rejects a null operator or expression before
     * building the node.
     */
    public static JavaUnaryExpression unary(JavaUnaryOperator operator, JavaExpression expression) {
        Objects.requireNotNull(operator, JavaSourceBuildException::new, "operator == null");
        Objects.requireNotNull(expression, JavaSourceBuildException::new, "expression == null");
        final JavaUnaryExpression unary = new JavaUnaryExpression();
        unary.setOperator(operator);
        unary.setExpression(expression);
        return unary;
    }

    /**
     * Each named binary helper fixes one JavaBinaryOperator constant and delegates to binary. For
     * example, binaryLt(i, n) yields the node for i < n, as used by the for-loop condition.
     */
    public static JavaBinaryExpression binaryAdd(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.ADD, left, right);
    }

    public static JavaBinaryExpression binarySubstract(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.SUBSTRACT, left, right);
    }

    public static JavaBinaryExpression binaryMultipy(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.MULTIPY, left, right);
    }

    public static JavaBinaryExpression binaryDivide(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.DIVIDE, left, right);
    }

    public static JavaBinaryExpression binaryMod(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.MOD, left, right);
    }

    public static JavaBinaryExpression binaryEqual(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.EQUAL, left, right);
    }

    public static JavaBinaryExpression binaryNotEqual(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.NOT_EQUAL, left, right);
    }

    public static JavaBinaryExpression binaryLt(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.LT, left, right);
    }

    public static JavaBinaryExpression binaryGt(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.GT, left, right);
    }

    public static JavaBinaryExpression binaryLte(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.LTE, left, right);
    }

    public static JavaBinaryExpression binaryGte(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.GTE, left, right);
    }

    public static JavaBinaryExpression binaryAnd(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.AND, left, right);
    }

    public static JavaBinaryExpression binaryOr(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.OR, left, right);
    }

    /**
     * The right operand is a general expression, so the caller supplies the type side as an
     * expression, for example a type reference.
     */
    public static JavaBinaryExpression binaryInstanceOf(JavaExpression left, JavaExpression right) {
        return binary(JavaBinaryOperator.INSTANCE_OF, left, right);
    }

    /**
     * Rejects a null operator or operand. The operator is stored through its Operator supertype.
     */
    public static JavaBinaryExpression binary(JavaBinaryOperator operator, JavaExpression left, JavaExpression right) {
        final JavaBinaryExpression binary = new JavaBinaryExpression();
        binary.setOperator((Operator) Objects.requireNotNull(operator,
                JavaSourceBuildException::new, "operator == null"));
        binary.setLeft(Objects.requireNotNull(left,
                JavaSourceBuildException::new, "left == null"));
        binary.setRight(Objects.requireNotNull(right,
                JavaSourceBuildException::new, "right == null"));
        return binary;
    }

    /**
     * Condition, left and right must all be non-null. Left is the value when the condition holds
     * and right the value otherwise, as in condition ? left : right.
     */
    public static JavaTernaryExpression ternary(JavaExpression condition, JavaExpression left, JavaExpression right) {
        final JavaTernaryExpression ternary = new JavaTernaryExpression();
        ternary.setCondition(Objects.requireNotNull(condition,
                JavaSourceBuildException::new, "condition == null"));
        ternary.setLeft(Objects.requireNotNull(left,
                JavaSourceBuildException::new, "left == null"));
        ternary.setRight(Objects.requireNotNull(right,
                JavaSourceBuildException::new, "right == null"));
        return ternary;
    }

    public static JavaLambdaFunctionBuilder lambdaFunction() {
        return new JavaLambdaFunctionBuilder();
    }

    /**
     * keepBracket and keepBrace are passed directly to the lambda builder's constructor; the
     * no-argument overload leaves them at that builder's defaults.
     */
    public static JavaLambdaFunctionBuilder lambdaFunction(boolean keepBracket, boolean keepBrace) {
        return new JavaLambdaFunctionBuilder(keepBracket, keepBrace);
    }

    public static JavaLambdaConstructorReferenceBuilder lambdaConstructorReference() {
        return new JavaLambdaConstructorReferenceBuilder();
    }

    public static JavaLambdaMethodReferenceBuilder lambdaMethodReference() {
        return new JavaLambdaMethodReferenceBuilder();
    }

    /**
     * Collects ready-made annotation types and annotation nodes for Override, Resource and
     * NotNull. Static fields initialise in textual order, so the type constants must stay above
     * Annotation_Override. If they were moved below it, annoation would receive a null type at
     * class initialisation.
     */
    public static abstract class Annotations {

        public static final JavaType Type_Override = JavaType.of(Override.class);

        public static final JavaType Type_Resource = JavaType.of(Resource.class);

        public static final JavaType Type_Not_Null = JavaType.of(NotNull.class);

        /**
         * Built once and shared; override() returns this same instance on every call. notNull and
         * the resource methods build a new annotation each time.
         */
        private static final JavaAnnotation Annotation_Override = annoation(Type_Override).build();

        public static JavaAnnotation override() {
            return Annotation_Override;
        }

        public static JavaAnnotation notNull() { return annoation(Type_Not_Null).build();}

        public static JavaAnnotation resource() {
            return annoation(Type_Resource).build();
        }

        public static JavaAnnotation resource(String name) {
            return Objects.isNull(name) ? resource() :
                    annoation(Type_Resource)
                            .assignment("name", JavaLiteral.ofString(name))
                            .build();
        }

        /**
         * Passes a null name, so only the type attribute is set.
         */
        public static JavaAnnotation resource(Class<?> type) {
            return resource(null, type);
        }

        public static JavaAnnotation resource(JavaType type) {
            return resource(null, type);
        }

        public static JavaAnnotation resource(String name, Class<?> type) {
            return resource(name, JavaType.of(type));
        }

        /**
         * Each attribute is added only when its value is non-null. With both values present, name
         * comes first and type second. With both values null, the result equals resource(). The
         * type attribute uses the JavaType's class expression rather than a string literal.
         */
        public static JavaAnnotation resource(String name, JavaType type) {
            final JavaAnnotationBuilder builder = JavaBuilder.annoation(Type_Resource);
            if (Objects.isNotNull(name)) {
                builder.assignment("name", JavaLiteral.ofString(name));
            }
            if (Objects.isNotNull(type)) {
                builder.assignment("type", type.getClassExpression());
            }
            return builder.build();
        }

    }

}
