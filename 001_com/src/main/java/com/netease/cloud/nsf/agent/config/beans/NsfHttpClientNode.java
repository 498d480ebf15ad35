/*
 * Carries a single switch, enable, which is false when unset.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfHttpClientNode {

  /**
   * httpclient 开关
   */
  public boolean enable;
}
