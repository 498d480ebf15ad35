/*
 * Accumulates a class's scope, name, annotations, members and inner classes; build() then asks the
 * subclass for a fresh instance through newInstance() and copies the collected values onto it.
 * Lists are created lazily on the first non-null add, and null annotations, members and inner
 * classes are ignored.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMember;

import java.util.List;

public abstract class AbstractClassBuilder<B, T extends JavaClass> implements ClassFieldBuilder<B, T>, ClassMethodBuilder<B, T>, ClassConstructorBuilder<B, T> {

    protected boolean innerClass;
    /**
     * The scope setters below forward here; build() adds its result as a modifier only when that
     * result is non-null.
     */
    protected ScopeModifierBuilder.JavaScopeModifierBuilder scope = new ScopeModifierBuilder.JavaScopeModifierBuilder();
    protected String packageName;
    protected String className;
    protected List<JavaClass> innerClasses;
    protected List<JavaAnnotation> annotations;
    protected List<JavaMember> members;

    @Override
    public B Public() {
        scope.Public();
        return self();
    }

    @Override
    public B Protected() {
        scope.Protected();
        return self();
    }

    @Override
    public B Default() {
        scope.Default();
        return self();
    }

    @Override
    public B Private() {
        scope.Private();
        return self();
    }

    @Override
    public B innerClass() {
        this.innerClass = true;
        return self();
    }

    @Override
    public B className(String packageName, String className) {
        this.packageName = packageName;
        // Blank names are rejected; packageName is stored as given and may be null.
        this.className = Objects.requireNotBlank(className, "类名不能为空!");
        return self();
    }

    @Override
    public B annotatiion(JavaAnnotation annotation) {
        if (Objects.isNotNull(annotation)) {
            if (Objects.isNull(annotations)) {
                this.annotations = Objects.newArrayList(3);
            }
            this.annotations.add(annotation);
        }
        return self();
    }

    @Override
    public B member(JavaMember member) {
        if (Objects.isNotNull(member)) {
            if (Objects.isNull(members)) {
                this.members = Objects.newArrayList();
            }
            this.members.add(member);
        }
        return self();
    }

    @Override
    public B innerClass(JavaClass innerClass) {
        if (Objects.isNotNull(innerClass)) {
            if (Objects.isNull(innerClasses)) {
                this.innerClasses = Objects.newArrayList(3);
            }
            // 若未标记为内部类，进行标记
            if (!innerClass.isInnerClass()) {
                // This changes the caller's JavaClass object itself.
                innerClass.setInnerClass(true);
            }
            this.innerClasses.add(innerClass);
        }
        return self();
    }

    @Override
    public T build() {
        // newInstance() is the subclass hook that decides the concrete JavaClass type; the rest of
        // build() is shared by all subclasses.
        T instance = newInstance();
        // Scope Modifier
        JavaModifier modifier = scope.build();
        if (Objects.isNotNull(modifier)) {
            instance.addModifier(modifier);
        }
        // Annotation
        instance.setAnnotations(annotations);
        // Inner Class
        instance.setInnerClasses(innerClasses);
        // Members
        if (Objects.isNotNull(members)) {
            // Members are set only when some were added, whereas annotations and inner classes are
            // passed even when null, so here the instance keeps its own default for members.
            instance.setMembers(members);
        }
        // 设置是否为内部类属性
        instance.setInnerClass(innerClass);
        return instance;
    }

    /**
     * Called once per build(); the object it returns is the one that gets filled and returned.
     */
    protected abstract T newInstance();
}
