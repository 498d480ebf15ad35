/*
 * Adds Apollo namespaces to a running Spring Environment. addNewNameSpace first passes the request
 * through shouldUpdate, which drops keys already in NsfConfigManagerInitialize's shared
 * namespaces_order_map and records the new ones there. Each remaining namespace's Apollo Config is
 * then turned into a property source inside the Environment's Apollo composite source, and the
 * injected auto-update listener is attached to it. Both injected fields must be wired, or the
 * namespace is only logged as failed.
 */
package com.netease.cloud.nsf.agent.configuration;

import com.ctrip.framework.apollo.Config;
import com.ctrip.framework.apollo.ConfigService;
import com.ctrip.framework.apollo.spring.config.ConfigPropertySourceFactory;
import com.ctrip.framework.apollo.spring.property.AutoUpdateConfigChangeListener;
import com.ctrip.framework.apollo.spring.util.SpringInjector;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.CompositePropertySource;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Environment;

public class NsfConfigManager {
  private static Logger logger = AgentLogFactory.getLogger(NsfConfigManager.class);

  /**
   * Name of the composite property source in the Environment that newNameSpace looks up and
   * extends.
   */
  private static final String apolloPropertySourceName = "ApolloPropertySources";
  private static final ConfigPropertySourceFactory configPropertySourceFactory = SpringInjector
          .getInstance(ConfigPropertySourceFactory.class);

  @Autowired
  private AutoUpdateConfigChangeListener autoUpdateConfigChangeListener;

  @Autowired
  private Environment environment;

  public void addNewNameSpace(Map<String,Boolean> map) {
    // Because shouldUpdate also writes to the shared order map, a private key sent again in a
    // later call is skipped.
    Map<String,Boolean> updatemap = shouldUpdate(map);
    for (String s:updatemap.keySet()) {
      newNameSpace(s,updatemap.get(s));
    }
  }

  private Map<String,Boolean> shouldUpdate(Map<String,Boolean> map) {
    Map<String,Boolean> ret = new HashMap<>();
    for (String key : map.keySet()) {
      if (!NsfConfigManagerInitialize.namespaces_order_map.containsKey(key)) {
        Boolean ispublic = map.get(key);
        // The Boolean is unboxed here, so a null value for a key throws NullPointerException.
        if (ispublic) {
          // Example: key "db" with projectId "p1" becomes "CMN.p1.db", registered with order
          // Integer.MAX_VALUE.
          String name = String.format("%s.%s.%s", NsfConfigManagerInitialize.apolloPublicNamespacePrefix,
                  NsfConfigManagerInitialize.projectId, key);
          NsfConfigManagerInitialize.namespaces_order_map.put(name,Integer.MAX_VALUE);
          ret.put(name,true);
        } else {
          // Private namespaces keep their raw name and get order 0.
          NsfConfigManagerInitialize.namespaces_order_map.put(key,0);
          ret.put(key,false);
        }
      }
    }
    return ret;
  }

  private void newNameSpace(String name, boolean ispublic) {
    // 动态地添加一个namespace
      if (environment != null && autoUpdateConfigChangeListener != null) {
        Config config = ConfigService.getConfig(name);
        CompositePropertySource composite = (CompositePropertySource) (
                (ConfigurableEnvironment) environment).getPropertySources()
                .get(apolloPropertySourceName);
        // Public namespaces are appended at the end of the composite, so sources already present
        // win over them. Private ones are put first, so they override everything else in the
        // composite.
        if (ispublic) {
          assert composite != null;
          composite.addPropertySource(configPropertySourceFactory.getConfigPropertySource(name, config));
        } else {
          assert composite != null;
          composite.addFirstPropertySource(configPropertySourceFactory.getConfigPropertySource(name, config));
        }
        // After this, later changes published for this namespace reach Spring-injected values
        // through the listener.
        config.addChangeListener(autoUpdateConfigChangeListener);
      } else {
        logger.error("update namespace failed!!!");
      }


    }
}
