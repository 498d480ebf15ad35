/*
 * A key/value tag with an optional type. The two-argument constructor leaves type null.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfTagNode {
  public String key;
  public String value;
  public String type;

  public NsfTagNode() {
  }

  public NsfTagNode(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
