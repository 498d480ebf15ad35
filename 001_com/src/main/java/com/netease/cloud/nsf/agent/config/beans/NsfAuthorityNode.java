/*
 * Authority settings held in boxed fields, so each stays null until set. Only server has a setter.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfAuthorityNode {
  public Boolean enable;

  public String accessKey;
  public String secretKey;
  public String server;
  public Integer retry;
  public Boolean disable;

  public void setServer(String server) {
    this.server = server;
  }
}
