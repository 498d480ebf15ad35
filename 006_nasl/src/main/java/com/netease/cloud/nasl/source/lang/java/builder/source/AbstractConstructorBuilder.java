/*
 * Collects a constructor's scope, name, parameters, thrown type, annotations and body through
 * chained calls that each return self(), then assembles them into a JavaConstructor in build().
 * Parameters are kept in insertion order and keyed by name, so a duplicate name is rejected when
 * it is added and the bracket lists parameters in the order they were given. The body comes from
 * the block inherited from AbstractBlockBuilder, and build() requires a non-blank name set through
 * clazz().
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifiers;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaParameter;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotations;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaConstructor;

import java.util.Map;

public abstract class AbstractConstructorBuilder<B> extends AbstractBlockBuilder<B, JavaConstructor> implements ConstructorBuilder<B>, SourceBuilder<JavaConstructor> {

    /**
     * Set by clazz(); build() throws JavaSourceBuildException if it is still blank.
     */
    private String name;
    private JavaType throwsType;
    /**
     * Created on the first parameter, so it stays null for a constructor with no parameters; the
     * linked map keeps declaration order for the bracket.
     */
    private Map<String, JavaParameter> parameters;
    private JavaAnnotations annotations;
    /**
     * Each scope call is forwarded here, and build() wraps the single modifier it produces in a
     * new JavaModifiers.
     */
    private ScopeModifierBuilder.JavaScopeModifierBuilder modifier = new ScopeModifierBuilder.JavaScopeModifierBuilder();

    @Override
    public B Public() {
        modifier.Public();
        return self();
    }

    @Override
    public B Protected() {
        modifier.Protected();
        return self();
    }

    @Override
    public B Default() {
        modifier.Default();
        return self();
    }

    @Override
    public B Private() {
        modifier.Private();
        return self();
    }

    @Override
    public B clazz(String name) {
        this.name = name;
        return self();
    }

    @Override
    public B parameter(JavaParameter parameter) {
        String name = parameter.getName();
        // The duplicate check only runs once the map exists, because a freshly created map cannot
        // already hold the name; a repeated name raises JavaSourceBuildException.
        if (Objects.isNull(parameters)) {
            parameters = Objects.newLinkedHashMap();
        } else if (parameters.containsKey(name)) {
            Throws.threx(JavaSourceBuildException::new, "构造器参数名称重复: %s", name);
        }
        parameters.put(name, parameter);
        return self();
    }

    @Override
    public B parameter(JavaType type) {
        return parameter(type, AbstractMethodBuilder.EMPTY_ANNOTATIONS);
    }

    @Override
    public B parameter(String name, JavaType type) {
        return parameter(name, type, AbstractMethodBuilder.EMPTY_ANNOTATIONS);
    }

    @Override
    public B parameter(JavaType type, JavaAnnotation... annotations) {
        // Generated names follow the current count, so with two parameters already added the next
        // unnamed one becomes arg3.
        int counter = Objects.isNull(parameters) ? 0 : parameters.size();
        return parameter(Objects.stringFormat("arg%d", ++counter), type, annotations);
    }

    @Override
    public B parameter(String name, JavaType type, JavaAnnotation... annotations) {
        JavaParameterBuilder builder = new JavaParameterBuilder().name(name).type(type);
        // Annotations are attached only when at least one is passed, which is why the shorter
        // overloads can hand over EMPTY_ANNOTATIONS.
        if (Objects.isNotEmpty(annotations)) {
            builder.annotation(annotations);
        }
        return parameter(builder.build());
    }

    @Override
    public B throwException(JavaType type) {
        // Only one thrown type is held, so a later call replaces the earlier one.
        this.throwsType = type;
        return self();
    }

    @Override
    public B annotation(JavaAnnotation annotation) {
        // Null is ignored, and the holder is created on the first real annotation, so annotations
        // stays null when none were added.
        if (Objects.isNotNull(annotation)) {
            if (Objects.isNull(annotations)) {
                annotations = new JavaAnnotations();
            }
            annotations.addAnnotation(annotation);
        }
        return self();
    }

    @Override
    public JavaConstructor build() {
        if (Objects.isBlank(name)) {
            Throws.threx(JavaSourceBuildException::new, "类名不能为空!");
        }
        JavaConstructor constructor = new JavaConstructor();
        constructor.setName(name);
        if (Objects.isNotNull(throwsType)) {
            constructor.setThrowsType(throwsType);
        }
        // Each parameter becomes an expression of the bracket in insertion order; with no
        // parameters nothing is added before the bracket is built.
        JavaBracketBuilder builder = new JavaBracketBuilder();
        if (Objects.isNotEmpty(parameters)) {
            parameters.values().forEach(builder::expression);
        }
        constructor.setBracket(builder.build());
        JavaModifier scope = modifier.build();
        JavaModifiers modifiers = new JavaModifiers();
        modifiers.addModifier(scope);
        constructor.setModifiers(modifiers);
        // Without a block from the parent builder, a new JavaBlock(0) is used so the constructor
        // still gets a body.
        constructor.setBlock(Objects.isNull(block) ? new JavaBlock(0) : block);
        constructor.setAnnotations(annotations);
        return constructor;
    }

    /**
     * Returns the concrete builder so every chained call keeps its subclass type.
     */
    protected abstract B self();
}
