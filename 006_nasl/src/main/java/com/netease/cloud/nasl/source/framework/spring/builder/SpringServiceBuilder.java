/*
 * Builds SpringService models, adding the service annotation with any bean name set in build
 * before delegating to the inherited build.
 */
package com.netease.cloud.nasl.source.framework.spring.builder;

import com.netease.cloud.nasl.source.framework.spring.SpringService;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.util.JavaBuilder;

import org.springframework.context.annotation.Scope;

/**
 * Spring Service Builder.
 *
 */
public class SpringServiceBuilder extends SpringBeanBuilder<SpringServiceBuilder,SpringService> {

    public SpringServiceBuilder() {
        super(SpringService::new);
    }

    /**
     * Adds Scope("prototype") at once, so the generated service gets a new instance per lookup
     * rather than being a singleton.
     */
    public SpringServiceBuilder prototype() {
        this.annotatiion(JavaBuilder.annoation(Scope.class).assignment(JavaLiteral.ofString("prototype")).build());
        return this;
    }

    @Override
    public SpringService build() {
        setService();
        return super.build();
    }

    @Override
    public SpringServiceBuilder self() {
        return this;
    }
}
