/*
 * Extends the shared class builder with a superclass, implemented interfaces and the static,
 * abstract and final modifiers. The instance comes from newInstance, which uses an optional
 * supplier so wrappers can obtain subtypes such as JavaAnnotationClass or JavaEnum. build then
 * stamps the parent, the interfaces and the modifiers onto that instance.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.JavaClassSupplier;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;

import java.util.List;

public class JavaClassBuilder extends AbstractClassBuilder<JavaClassBuilder, JavaClass>
        implements InheritClassBuilder<JavaClassBuilder, JavaClass>, ImplementClassBuilder<JavaClassBuilder, JavaClass> {

    /**
     * The array has fixed slots: 0 for static, 1 for abstract and 2 for final. Setting a slot
     * again overwrites it, so repeated calls never add a modifier twice.
     */
    private JavaModifier[] modifiers;
    private JavaType parent;
    private List<JavaType> interfaces;
    /**
     * Null means plain JavaClass instances are created from the package and class name.
     */
    private JavaClassSupplier<?> supplier;

    public JavaClassBuilder() {
        this(null);
    }

    protected JavaClassBuilder(JavaClassSupplier<? super JavaClass> supplier) {
        this.supplier = supplier;
        this.modifiers = new JavaModifier[3];
    }

    public JavaClassBuilder Static() {
        this.modifiers[0] = JavaModifier.STATIC;
        return self();
    }

    public JavaClassBuilder Abstract() {
        this.modifiers[1] = JavaModifier.ABSTRACT;
        return self();
    }

    public JavaClassBuilder Final() {
        this.modifiers[2] = JavaModifier.FINAL;
        return self();
    }

    @Override
    public JavaClassBuilder parent(JavaType parent) {
        this.parent = parent;
        return this;
    }

    @Override
    public JavaClassBuilder implement(JavaType interType) {
        // Null types are skipped, and the list is created only when the first real interface
        // arrives.
        if (Objects.isNotNull(interType)) {
            if (Objects.isNull(interfaces)) {
                interfaces = Objects.newArrayList(3);
            }
            interfaces.add(interType);
        }
        return this;
    }

    @Override
    public JavaClass build() {
        JavaClass instance = super.build();
        instance.setSuperClass(parent);
        instance.setImplements(interfaces);
        for (JavaModifier modifier : modifiers) {
            instance.addModifier(modifier);
        }
        return instance;
    }

    @Override
    protected JavaClass newInstance() {
        return Objects.isNull(supplier) ? new JavaClass(packageName, className) : supplier.get(packageName, className);
    }

    @Override
    public JavaClassBuilder self() {
        return this;
    }
}
