/*
 * Sets up Apollo once, from JVM system properties, when the class is loaded. The static block
 * polls up to 15 seconds for the project code. It then writes Apollo's app.id, meta server and env
 * properties. Finally it reads the indexed namespace declarations into namespaces_order_map. That
 * map is shared, package-private state: NsfConfigManager reads it to skip known namespaces and
 * adds namespaces created at runtime.
 */
package com.netease.cloud.nsf.agent.configuration;

import com.netease.cloud.nsf.agent.config.ConfigUpdater;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

public class NsfConfigManagerInitialize {
  private static Logger logger = AgentLogFactory.getLogger(NsfConfigManagerInitialize.class);

  final static String PROJECT_CODE = "nsf.application.projectCode";

  /**
   * Read when the class loads; initApollo may fill it in later while it waits.
   */
  static String projectId = System.getProperty(PROJECT_CODE);

  /**
   * Maps a namespace name to its order. Public names are stored with their prefixes.
   */
  static Map<String, Integer> namespaces_order_map = new HashMap<>();

  private static Map<String, Integer> key_order_map = new HashMap<>();


  private static final String apolloNamespaceSystemKeyPrefix = "nsf.config.namespaces";

  static final String apolloPublicNamespacePrefix = "CMN";

  private static final String Meta = "apollo.meta";

  static {
    initApollo();
  }

  static int getOrderByNamespace(String nc) {
    // The lookup is unboxed, so an unknown namespace throws NullPointerException instead of
    // returning a default.
    return namespaces_order_map.get(nc);
  }

  public static int getOrderByKey(String key) {
    return key_order_map.get(key);
  }

  private static String getProjectEnv() {
    // Returns the environment only when the property is set and non-empty; otherwise it logs a
    // warning and returns "".
    if (!"".equals(System.getProperty("nsf.application.projectEnv")) && System.getProperty("nsf.application.projectEnv")!=null) {
      return System.getProperty("nsf.application.projectEnv");
    }
    logger.warn("can not get env");
    return "";
  }

  private static void getNamespacesFromSystemProperty() {
    int count = 0;


    // Scans nsf.config.namespaces[0].name, [1].name and so on, stopping at the first missing
    // index, so a gap hides every later entry.
    while(true){
      String name = System.getProperty(String.format("%s[%d].name", apolloNamespaceSystemKeyPrefix, count));
      if (name==null) {
        break;
      }
      boolean publicflag = Boolean.parseBoolean(System.getProperty(String.format("%s[%d].Public", apolloNamespaceSystemKeyPrefix, count)));
      if (publicflag) {
        // Example: env "dev", projectId "p1" and name "db" give "dev.CMN.p1.db".
        name = String.format("%s.%s.%s.%s", getProjectEnv(), apolloPublicNamespacePrefix, projectId, name);
      }
      int order;
      try {
        order = Integer.parseInt(System.getProperty(String.format("%s[%d].order", apolloNamespaceSystemKeyPrefix, count)));
      } catch (NumberFormatException e) {
        // A missing order property also ends up here, since Integer.parseInt(null) throws
        // NumberFormatException.
        order = Integer.MAX_VALUE;
      }

      namespaces_order_map.put(name,order);
      count++;
    }
  }

  private static void initApollo(){
    // Sleeps 5 seconds per round, at most three rounds, and rereads the property after each sleep.
    int MaxWaiting = 15000,totalWaiting = 0;
    while (projectId==null && totalWaiting < MaxWaiting){
      logger.warn("waiting for projectId...");
      try {
        Thread.sleep(5000);
        totalWaiting += 5000;
        projectId = System.getProperty(PROJECT_CODE);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    if (projectId==null) {
      logger.error("cannot get projectId from server, please check the connection");
    }
    // Example: env "dev", project "p1" and application "orders" give app.id "dev.p1.orders".
    ConfigUpdater.setSystemProp("app.id",
        String.format("%s.%s.%s", getProjectEnv(), projectId, System.getProperty("nsf.application.name")));
    // nsf.config.env must be set; if it is null, toLowerCase throws and class initialization
    // fails.
    String Env = System.getProperty("nsf.config.env").toLowerCase();
    ConfigUpdater.setSystemProp(Meta, System.getProperty("nsf.config.server"));
    ConfigUpdater.setSystemProp("env", Env);
    getNamespacesFromSystemProperty();
  }
}
