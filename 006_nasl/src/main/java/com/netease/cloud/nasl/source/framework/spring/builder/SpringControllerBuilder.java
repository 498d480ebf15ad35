/*
 * Builds SpringController models with a class-level request mapping and per-method RESTful
 * mappings. Methods added through method get their mapping annotation immediately, while the
 * controller annotation and the class-level RequestMapping are only added inside build, using the
 * bean name and URI held at that moment.
 */
package com.netease.cloud.nasl.source.framework.spring.builder;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.framework.spring.SpringController;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotations;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.util.JavaBuilder;
import com.netease.cloud.nasl.source.util.SpringBuilder;

import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Spring Controller Builder.
 *
 */
public class SpringControllerBuilder extends SpringBeanBuilder<SpringControllerBuilder,SpringController> {

    private String uri;

    public SpringControllerBuilder() {
        super(SpringController::new);
    }

    public SpringControllerBuilder requestMapping(String uri){
        this.uri = uri;
        return this;
    }

    public SpringControllerBuilder method(JavaMethod method,String uri,HttpMethod requestMethod){
        JavaAnnotation annotation = SpringBuilder.restfulRequestMappingAnnotation(uri,requestMethod);
        // The passed method is changed in place: when it has no annotation list, a new one of
        // capacity three is created and attached first, so the mapping added next stays on the
        // method.
        JavaAnnotations annotations = method.getAnnotations();
        if (Objects.isNull(annotations)) {
            annotations = new JavaAnnotations(3);
            method.setAnnotations(annotations);
        }
        annotations.addAnnotation(annotation);
        return method(method);
    }

    @Override
    public SpringController build() {
        setController();

        // Only a null URI skips the class-level mapping; any other string, even an empty one,
        // becomes its single unnamed value.
        if (Objects.isNotNull(uri)) {
            JavaAnnotation requestMapping = JavaBuilder.annoation(RequestMapping.class).assignment(JavaLiteral.ofString(uri)).build();
            this.annotatiion(requestMapping);
        }
        return super.build();
    }

    @Override
    public SpringControllerBuilder self() {
        return this;
    }
}
