/*
 * Declares the Spring beans for live Apollo updates: a listener that refreshes injected values on
 * config changes, and the namespace manager. It also keeps the ApplicationContext in a static
 * field so that code outside Spring can reach the manager through the static addNamespace. Spring
 * must call setApplicationContext before addNamespace; until then, requests are dropped.
 */
package com.netease.cloud.nsf.agent.configuration;

import com.ctrip.framework.apollo.spring.property.AutoUpdateConfigChangeListener;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
@ComponentScan(basePackageClasses = NsfConfigManagerInitialize.class)
@EnableNsfConfig
public class ApolloDynamicNamespaceConfiguration implements ApplicationContextAware {

  /**
   * Static so addNamespace can reach it without an instance. It stays null until Spring calls
   * setApplicationContext.
   */
  private static ApplicationContext applicationContext;

  private static Logger logger = AgentLogFactory.getLogger(ApolloDynamicNamespaceConfiguration.class);

  @Bean
  public AutoUpdateConfigChangeListener autoUpdateConfigChangeListener(
      Environment environment, ConfigurableListableBeanFactory beanFactory) {
    return new AutoUpdateConfigChangeListener(environment, beanFactory);
  }

  @Bean
  public NsfConfigManager nsfConfigManager() {
    return new NsfConfigManager();
  }

  @Override
  public void setApplicationContext(ApplicationContext applicationContext)
      throws BeansException {
    ApolloDynamicNamespaceConfiguration.applicationContext = applicationContext;
  }

  public static void addNamespace(Map<String, Boolean> configMap) {

    // Called before the context exists, the whole map is discarded with only an error log; nothing
    // is queued for later.
    if (applicationContext==null) {
      logger.error("update apollo namespace failed!!!");
      return;
    }
    // Looks up the bean by the name that comes from the nsfConfigManager @Bean method, so renaming
    // that method breaks this lookup.
    NsfConfigManager nsfConfigManager = (NsfConfigManager) applicationContext.getBean("nsfConfigManager");
    nsfConfigManager.addNewNameSpace(configMap);
  }

}
