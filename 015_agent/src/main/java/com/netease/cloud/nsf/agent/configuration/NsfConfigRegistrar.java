/*
 * Fills Spring's bean registry when the configuration is imported. Each namespace key in
 * NsfConfigManagerInitialize.namespaces_order_map is handed to Apollo's PropertySourcesProcessor
 * together with the order looked up for it. Then the placeholder configurer and the Apollo
 * processors are registered by full class name, each only if the registry has no bean of that name
 * yet.
 */
package com.netease.cloud.nsf.agent.configuration;

import com.ctrip.framework.apollo.spring.annotation.ApolloAnnotationProcessor;
import com.ctrip.framework.apollo.spring.annotation.ApolloJsonValueProcessor;
import com.ctrip.framework.apollo.spring.annotation.SpringValueProcessor;
import com.ctrip.framework.apollo.spring.config.PropertySourcesProcessor;
import com.ctrip.framework.apollo.spring.property.SpringValueDefinitionProcessor;
import com.ctrip.framework.apollo.spring.util.BeanRegistrationUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.type.AnnotationMetadata;

/**
 * Registers the Apollo namespaces named in nsf.config.namespaces[i] (read by NsfConfigManagerInitialize, whose
 * first use also sets app.id, env and apollo.meta) with their order, and the Apollo processors that turn them into
 * the "ApolloPropertySources" source of the Spring environment and keep @Value fields up to date.
 */
public class NsfConfigRegistrar implements ImportBeanDefinitionRegistrar {

  @Override
  public void registerBeanDefinitions(AnnotationMetadata importingClassMetadata, BeanDefinitionRegistry registry) {
    // Namespaces are added one at a time, each with its own order; an empty map adds none, but the
    // beans below are still registered.
    for (String namespace : NsfConfigManagerInitialize.namespaces_order_map.keySet()) {
      PropertySourcesProcessor.addNamespaces(Collections.singletonList(namespace),
          NsfConfigManagerInitialize.getOrderByNamespace(namespace));
    }
    Map<String, Object> placeholderProperties = new HashMap<>();
    // Order 0 is set as a property on the placeholder configurer's bean definition.
    placeholderProperties.put("order", 0);
    // The bean name is the class's full name; an existing bean under that name is left as it is.
    BeanRegistrationUtil.registerBeanDefinitionIfNotExists(registry, PropertySourcesPlaceholderConfigurer.class.getName(),
        PropertySourcesPlaceholderConfigurer.class, placeholderProperties);
    // The namespace list it reads is filled above, before this processor runs.
    BeanRegistrationUtil.registerBeanDefinitionIfNotExists(registry, PropertySourcesProcessor.class.getName(),
        PropertySourcesProcessor.class);
    BeanRegistrationUtil.registerBeanDefinitionIfNotExists(registry, ApolloAnnotationProcessor.class.getName(),
        ApolloAnnotationProcessor.class);
    BeanRegistrationUtil.registerBeanDefinitionIfNotExists(registry, SpringValueProcessor.class.getName(),
        SpringValueProcessor.class);
    BeanRegistrationUtil.registerBeanDefinitionIfNotExists(registry, SpringValueDefinitionProcessor.class.getName(),
        SpringValueDefinitionProcessor.class);
    BeanRegistrationUtil.registerBeanDefinitionIfNotExists(registry, ApolloJsonValueProcessor.class.getName(),
        ApolloJsonValueProcessor.class);
  }
}
