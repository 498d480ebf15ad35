/*
 * Collects a method's modifiers, generic types, name, return and thrown types, parameters,
 * annotations and body through chained calls, and build() assembles them into a JavaMethod.
 * Parameters are kept in insertion order and keyed by name, with duplicates rejected as they are
 * added. The return type defaults to void. Whether a body is set depends on the interface flag
 * together with the modifiers, and override() only records a flag that becomes an annotation at
 * build time.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifiers;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaParameter;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotations;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.util.JavaBuilder;

import java.util.List;
import java.util.Map;

public abstract class AbstractMethodBuilder<B> extends AbstractBlockBuilder<B, JavaMethod> implements MethodBuilder<B>, SourceBuilder<JavaMethod> {

    /**
     * Shared with AbstractConstructorBuilder so the overloads without annotations pass a
     * zero-length array rather than null.
     */
    static final JavaAnnotation[] EMPTY_ANNOTATIONS = new JavaAnnotation[0];
    private String name;
    private JType returnType;
    private JType throwsType;
    private boolean override = false;
    /**
     * Set by Interface(); it switches build() to the rule where only methods marked default get a
     * body.
     */
    private boolean interfaceMethod = false;
    private Map<String, JavaParameter> parameters;
    private List<JType> genericTypes;
    private JavaAnnotations annotations;
    /**
     * Collects both scope and other modifiers; build() takes the complete JavaModifiers from it.
     */
    private MethodModifierBuilder.JavaMethodModifierBuilder modifier = new MethodModifierBuilder.JavaMethodModifierBuilder();

    public B Interface() {
        this.interfaceMethod = true;
        return self();
    }

    @Override
    public B Static() {
        modifier.Static();
        return self();
    }

    @Override
    public B Abstract() {
        modifier.Abstract();
        return self();
    }

    @Override
    public B Final() {
        modifier.Final();
        return self();
    }

    @Override
    public B Synchronized() {
        modifier.Synchronized();
        return self();
    }

    @Override
    public B Native() {
        modifier.Native();
        return self();
    }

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
    public B override() {
        this.override = true;
        return self();
    }

    @Override
    public B generic(JType... types) {
        // A null or empty call leaves any earlier generic types in place, while a non-empty call
        // replaces them.
        if (Objects.isNotEmpty(types)) {
            this.genericTypes = Objects.asList(types);
        }
        return self();
    }

    @Override
    public B name(String name) {
        this.name = name;
        return self();
    }

    @Override
    public B returnType(JType type) {
        this.returnType = type;
        return self();
    }

    @Override
    public B parameter(JavaParameter parameter) {
        String name = parameter.getName();
        // The map is created lazily, so the duplicate check only applies once it exists; a
        // repeated name raises JavaSourceBuildException.
        if (Objects.isNull(parameters)) {
            parameters = Objects.newLinkedHashMap();
        } else if (parameters.containsKey(name)) {
            Throws.threx(JavaSourceBuildException::new, "方法参数名称重复: %s", name);
        }
        parameters.put(name, parameter);
        return self();
    }

    @Override
    public B parameter(JType type) {
        return parameter(type, EMPTY_ANNOTATIONS);
    }

    @Override
    public B parameter(String name, JType type) {
        return parameter(name, type, EMPTY_ANNOTATIONS);
    }

    @Override
    public B parameter(JType type, JavaAnnotation... annotations) {
        // Generated names follow the current count, so after one parameter the next unnamed one
        // becomes arg2.
        int counter = Objects.isNull(parameters) ? 0 : parameters.size();
        return parameter(Objects.stringFormat("arg%d", ++counter), type, annotations);
    }

    @Override
    public B parameter(String name, JType type, JavaAnnotation... annotations) {
        JavaParameterBuilder builder = new JavaParameterBuilder().name(name).type(type);
        if (Objects.isNotEmpty(annotations)) {
            builder.annotation(annotations);
        }
        return parameter(builder.build());
    }

    @Override
    public B throwException(JType type) {
        this.throwsType = type;
        return self();
    }

    @Override
    public B annotation(JavaAnnotation annotation) {
        if (Objects.isNotNull(annotation)) {
            if (Objects.isNull(annotations)) {
                annotations = new JavaAnnotations();
            }
            annotations.addAnnotation(annotation);
        }
        return self();
    }

    @Override
    public JavaMethod build() {
        // A blank name throws first; otherwise a missing return type defaults to void.
        if (Objects.isBlank(name)) {
            Throws.threx(JavaSourceBuildException::new, "方法名不能为空!");
        } else if (Objects.isNull(returnType)) {
            // The default is written back into the field, so later builds from this builder also
            // return void.
            this.returnType = JavaType.Primitive_VOID;
        }
        JavaMethod method = new JavaMethod();
        if (Objects.isNotEmpty(genericTypes)) {
            method.setGenericTypes(genericTypes);
        }
        method.setName(name);
        method.setReturnType(returnType);
        if (Objects.isNotNull(throwsType)) {
            method.setThrowsType(throwsType);
        }
        JavaBracketBuilder builder = new JavaBracketBuilder();
        if (Objects.isNotEmpty(parameters)) {
            parameters.values().forEach(builder::expression);
        }
        method.setBracket(builder.build());

        JavaModifiers modifiers = modifier.build();
        method.setModifiers(modifiers);
        // The && binds tighter than the ||. An interface method gets a body only when marked
        // default, and a non-interface method gets one unless it is abstract. For example, an
        // interface method without Default() gets no block, while a plain class method gets its
        // block or EMPTY_BLOCK.
        if (interfaceMethod && modifiers.hasDefault() || !interfaceMethod && !modifiers.hasAbstract()) {
            method.setBlock(Objects.isNull(block) ? JavaBlock.EMPTY_BLOCK : block);
        }
        // The override annotation goes into the builder's own holder, which is created here if no
        // annotations were added.
        if (override) {
            if (Objects.isNull(annotations)) {
                annotations = new JavaAnnotations();
            }
            annotations.addAnnotation(JavaBuilder.Annotations.override());
        }
        method.setAnnotations(annotations);
        return method;
    }

    /**
     * Returns the concrete builder so chained calls keep their subclass type.
     */
    protected abstract B self();
}
