/*
 * Builds SpringComponent models: the base builder creates instances through SpringComponent::new,
 * and build adds the component annotation, named by any bean name set, before the inherited build
 * runs.
 */
package com.netease.cloud.nasl.source.framework.spring.builder;

import com.netease.cloud.nasl.source.framework.spring.SpringComponent;

/**
 * Spring Component Builder.
 *
 */
public class SpringComponentBuilder extends SpringBeanBuilder<SpringComponentBuilder,SpringComponent> {

    public SpringComponentBuilder() {
        super(SpringComponent::new);
    }

    @Override
    public SpringComponent build() {
        setComponent();
        return super.build();
    }

    @Override
    public SpringComponentBuilder self() {
        return this;
    }
}
