/*
 * Builds a Java bean class: class-level settings are forwarded to a wrapped JavaClassBuilder,
 * while this class records constructor, getter and setter options and turns them into generated
 * members in build(). Options are global (which accessors to generate, their scopes, whether
 * static fields count), with per-field overrides stored by field position. build() first adds the
 * requested constructors, then attempts a getter and a setter for every field, and finally lets
 * the wrapped builder produce the class. Every configuring method returns self() so chains keep
 * the subclass type B.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.JavaClassSupplier;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaParameter;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMember;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.util.JavaBuilder;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractBeanBuilder<B, T extends JavaClass> implements InheritClassBuilder<B, T>, ImplementClassBuilder<B, T>,
        ClassFieldBuilder<B, T>, ClassMethodBuilder<B, T>, ClassConstructorBuilder<B, T> {

    private static final String get = "get";
    private static final String set = "set";
    private static final String is = "is";

    private boolean noArgConstructor = false;
    private boolean allArgConstructor = false;
    /**
     * True by default, so static fields get no getter or setter unless this is switched off; the
     * all-args constructor skips static fields either way.
     */
    private boolean ignoreStatic = true;
    private MethodSelector choice = MethodSelector.Both;
    private Scope getterScope = Scope.Public;
    private Scope setterScope = Scope.Public;
    private Scope noArgScope = Scope.Public;
    private Scope allArgScope = Scope.Public;
    /**
     * Per-field overrides keyed by the field's position among the JavaField members; a null scope
     * or selector inside an entry means the global setting applies.
     */
    private Map<Integer, MethodProperty> methodProperties = Objects.newHashMap();

    /**
     * Holds the class being assembled; build() reads its className and members directly.
     */
    private JavaClassBuilder classBuilder;

    public AbstractBeanBuilder() {
        this(null);
    }

    protected AbstractBeanBuilder(JavaClassSupplier<? super JavaClass> supplier) {
        this.classBuilder = new JavaClassBuilder(supplier);
    }

    // 以下方法委托给classBuilder，并返回B以支持链式调用
    @Override
    public B innerClass() {
        classBuilder.innerClass();
        return self();
    }

    @Override
    public B className(String packageName, String className) {
        classBuilder.className(packageName, className);
        return self();
    }

    @Override
    public B annotatiion(JavaAnnotation annotation) {
        classBuilder.annotatiion(annotation);
        return self();
    }

    @Override
    public B member(JavaMember member) {
        classBuilder.member(member);
        return self();
    }

    @Override
    public B innerClass(JavaClass innerClass) {
        classBuilder.innerClass(innerClass);
        return self();
    }

    @Override
    public B Public() {
        classBuilder.Public();
        return self();
    }

    @Override
    public B Protected() {
        classBuilder.Protected();
        return self();
    }

    @Override
    public B Default() {
        classBuilder.Default();
        return self();
    }

    @Override
    public B Private() {
        classBuilder.Private();
        return self();
    }

    @Override
    public B implement(JavaType interType) {
        classBuilder.implement(interType);
        return self();
    }

    @Override
    public B parent(JavaType parent) {
        classBuilder.parent(parent);
        return self();
    }

    public B noArgConstructor() {
        return noArgConstructor(Scope.Public);
    }

    public B noArgConstructor(Scope scope) {
        this.noArgConstructor = true;
        this.noArgScope = Objects.requireNotNull(scope, JavaSourceBuildException::new, "scope == null");
        return self();
    }

    public B allArgConstructor() {
        return allArgConstructor(Scope.Public);
    }

    public B allArgConstructor(Scope scope) {
        this.allArgConstructor = true;
        this.allArgScope = Objects.requireNotNull(scope, JavaSourceBuildException::new, "scope == null");
        return self();
    }

    public B ignoreStatic(boolean ignoreStatic) {
        this.ignoreStatic = ignoreStatic;
        return self();
    }

    public B onlyGetter() {
        choice = MethodSelector.Getter;
        return self();
    }

    public B onlySetter() {
        choice = MethodSelector.Setter;
        return self();
    }

    public B noGetterSetter() {
        choice = MethodSelector.NONE;
        return self();
    }

    public B getter(Scope scope) {
        getterScope = Objects.requireNotNull(scope, "scope == null");
        return self();
    }

    public B setter(Scope scope) {
        setterScope = Objects.requireNotNull(scope, "scope == null");
        return self();
    }

    /**
     * Overrides only the accessor scope for this field; with the selector left null, the field
     * still follows the global getter/setter choice.
     */
    public B field(JavaField field, Scope scope) {
        return field(field, null, scope);
    }

    public B field(JavaField field, MethodSelector selector) {
        return field(field, selector, null);
    }

    /**
     * The override is stored only when a selector or a scope is given, so field(f, null, null)
     * behaves like plain field(f).
     */
    public B field(JavaField field, MethodSelector selector, Scope scope) {
        Objects.requireNotNull(field, "field == null");
        this.field(field);
        if (Objects.isNotNull(selector) || Objects.isNotNull(scope)) {
            // 刚添加的field位于列表末尾，其index为size-1
            methodProperties.put(listField().size() - 1, new MethodProperty(scope, selector));
        }
        return self();
    }

    @Override
    public T build() {
        // Taken once, before constructors and accessors are added, so the loop below sees exactly
        // the fields present now, with indexes matching the keys stored by field(field, selector,
        // scope).
        List<JavaField> fields = listField();
        // With no fields nothing is generated, not even a requested no-args or all-args
        // constructor.
        if (Objects.isNotEmpty(fields)) {
            if (noArgConstructor) {
                // Constructors are named from className, so className(...) has to be called before
                // build().
                constructor(JavaBuilder.constructor().clazz(classBuilder.className)
                        .Scope(noArgScope)
                        .build());
            }
            if (allArgConstructor) {
                JavaConstructorBuilder builder = JavaBuilder.constructor().clazz(classBuilder.className)
                        .Scope(allArgScope);
                // Each non-static field becomes a parameter of the same name and type plus a
                // this.field = parameter assignment, in field order; for example, fields id and
                // name give the parameters (id, name) and two assignments.
                fields.stream().filter(e -> !JavaBuilder.isStatic(e)).forEach(e -> {
                    builder.parameter(new JavaParameterBuilder().name(e.getName())
                            .type(e.getType())
                            .build());
                    builder.statement(JavaBuilder.assign(JavaBuilder.invokeThisField(e), e.getReference()));
                });
                constructor(builder.build());
            }
            // Example: with defaults, fields active (boolean) and name yield isActive(),
            // setActive, getName() and setName; getter and setter return null when a method is not
            // wanted, and that null is passed on to method().
            for (int i = 0; i < fields.size(); i++) {
                JavaField field = fields.get(i);
                method(getter(field, i));
                JavaMethod setter = setter(field, i);
                method(setter);
            }
        }
        // Unchecked cast: the wrapped builder's result is taken to be a T.
        return (T) classBuilder.build();
    }

    private JavaMethod getter(JavaField field, Integer index) {
        if (!this.shouldGenerate(field, MethodSelector.Getter, index)) {
            return null;
        }
        // Only a type equal to Primitive_BOOLEAN gets the is prefix; StringUtils.capitalize
        // upper-cases just the first letter, so count becomes getCount.
        String name = field.getType().equals(JavaType.Primitive_BOOLEAN) ?
                is + StringUtils.capitalize(field.getName()) :
                get + StringUtils.capitalize(field.getName());
        JavaMethodBuilder builder = JavaBuilder.method().name(name)
                .returnType(field.getType())
                .Scope(getterScope);
        // A per-field scope replaces getterScope, and the same entry's scope also governs the
        // setter.
        MethodProperty property = methodProperties.get(index);
        if (Objects.isNotNull(property) && Objects.isNotNull(property.scope)) {
            builder.Scope(property.scope);
        }
        builder.statement(JavaBuilder.Return(field.getReference()));
        if (JavaBuilder.isStatic(field)) {
        }
        return builder.build();
    }

    private JavaMethod setter(JavaField field, Integer index) {
        if (!this.shouldGenerate(field, MethodSelector.Setter, index)) {
            return null;
        }
        String name = set + StringUtils.capitalize(field.getName());
        JavaParameter parameter = new JavaParameterBuilder().name(field.getName())
                .type(field.getType())
                .build();
        JavaMethodBuilder builder = JavaBuilder.method().name(name)
                .returnType(JavaType.Primitive_VOID)
                .parameter(parameter)
                .Scope(setterScope);
        MethodProperty property = methodProperties.get(index);
        if (Objects.isNotNull(property) && Objects.isNotNull(property.scope)) {
            builder.Scope(property.scope);
        }
        // The parameter shares the field's name, so the assignment target is built with
        // invokeThisField so that it refers to the field rather than the same-named parameter.
        builder.statement(JavaBuilder.assign(JavaBuilder.invokeThisField(field), parameter.getReference()));
        return builder.build();
    }

    private boolean shouldGenerate(JavaField field, MethodSelector selector, Integer index) {
        // The static check comes first, so while ignoreStatic is on, a per-field selector cannot
        // force accessors for a static field.
        if (JavaBuilder.isStatic(field) && ignoreStatic) {
            return false;
        }
        MethodProperty property = methodProperties.get(index);
        if (!Objects.isNull(property) && !Objects.isNull(property.selector)) {
            // Both matches either request and NONE matches neither; for example, a field set to
            // Getter gets its getter even when the global choice is NONE.
            return property.selector == selector || property.selector == MethodSelector.Both;
        }
        return choice == selector || choice == MethodSelector.Both;
    }

    private List<JavaField> listField() {
        // Filters the class members down to fields in insertion order; when no members exist yet,
        // it returns an empty unmodifiable list.
        return Objects.isNull(classBuilder.members) ? Objects.unmodifiableEmptyList() : classBuilder.members.stream()
                .filter(JavaField.class::isInstance)
                .map(JavaField.class::cast)
                .collect(Collectors.toList());
    }

    /**
     * Per-field override in which each component may be null to mean that the global value
     * applies.
     */
    class MethodProperty {

        Scope scope;
        MethodSelector selector;

        MethodProperty(Scope scope, MethodSelector selector) {
            this.scope = scope;
            this.selector = selector;
        }
    }

    /**
     * Selects which accessors to generate: Both is the default global choice, and NONE turns them
     * all off.
     */
    public enum MethodSelector {
        Getter, Setter, Both, NONE
    }
}
