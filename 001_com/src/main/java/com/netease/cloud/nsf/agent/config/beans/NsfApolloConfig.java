/*
 * Holds the settings that NsfRootNode keeps in its config field: an enable flag, env and server
 * strings, and a list of NsfApolloNamespace entries, each with a setter.
 */
package com.netease.cloud.nsf.agent.config.beans;

import java.util.ArrayList;

public class NsfApolloConfig {
  public boolean enable;
  public String env;
  public String server;
  public ArrayList<NsfApolloNamespace> namespaces;

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  public void setEnv(String env) {
    this.env = env;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public void setNamespaces(ArrayList<NsfApolloNamespace> namespaces) {
    this.namespaces = namespaces;
  }
}
