/*
 * Describes one namespace entry by name, a Public flag and an order. The two-argument constructor
 * leaves order at Java's default of 0.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfApolloNamespace {
  public String name;
  public int order;
  public boolean Public;

  public NsfApolloNamespace(String name, boolean Public, int order) {
    this.name = name;
    this.Public = Public;
    this.order = order;
  }

  public NsfApolloNamespace(String name, boolean Public) {
    this.name = name;
    this.Public = Public;
  }

  public NsfApolloNamespace() {
  }
}
