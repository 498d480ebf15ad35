/*
 * Shared base for builders of Spring bean classes: it disables getter and setter generation on
 * construction, holds an optional bean name, and offers helpers that add the stereotype annotation
 * carrying that name. Subclasses call one of those helpers inside build, so beanName must be set
 * before build for the name to reach the annotation.
 */
package com.netease.cloud.nasl.source.framework.spring.builder;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.framework.spring.SpringBean;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.JavaClassSupplier;
import com.netease.cloud.nasl.source.lang.java.builder.source.AbstractBeanBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotations;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.util.JavaBuilder;
import com.netease.cloud.nasl.source.util.SpringBuilder;

/**
 * Spring Bean Builder.
 *
 */
public abstract class SpringBeanBuilder<B,T extends SpringBean> extends AbstractBeanBuilder<B,T> {

    private String name;

    public SpringBeanBuilder() {
        this(null);
    }

    protected SpringBeanBuilder(JavaClassSupplier<? super JavaClass> supplier) {
        super(supplier);
        this.noGetterSetter();
    }

    public B beanName(String name) {
        this.name = name;
        return self();
    }

    /**
     * With autowired set, the annotation from JavaBuilder.Annotations.resource() is appended to
     * the field's own annotation list, creating and attaching a list of capacity one when the
     * field has none; the passed field object is changed in place before it is added.
     */
    public B field(JavaField field, boolean autowired) {
        if (!autowired) {
            return super.field(field);
        }
        JavaAnnotations annotations = field.getAnnotations();
        if (Objects.isNull(annotations)) {
            annotations = new JavaAnnotations(1);
        }
        annotations.addAnnotation(JavaBuilder.Annotations.resource());
        field.setAnnotations(annotations);
        return field(field);
    }

    public B field(String name, JavaType type,boolean autowired){
        // The generated field is always private; autowiring is then handled by the two-argument
        // field method.
        JavaField field = JavaBuilder.field().name(name).type(type).Private().build();
        return field(field,autowired);
    }


    /**
     * Each of these helpers passes the current bean name, which is null unless beanName was
     * called.
     */
    protected B setController(){
        return annotatiion(SpringBuilder.restControllerAnnotation(name));
    }

    protected B setRestController(){
        return annotatiion(SpringBuilder.restControllerAnnotation(name));
    }

    protected B setService(){
        return annotatiion(SpringBuilder.serviceAnnotation(name));
    }

    protected B setComponent(){
        return annotatiion(SpringBuilder.componentAnnotation(name));
    }

    protected B setRepository(){
        return annotatiion(SpringBuilder.repositoryAnnotation(name));
    }
}
