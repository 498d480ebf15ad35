/*
 * Metric section: a boxed enable flag and its custom sub-settings.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfMetricNode {
  public Boolean enable;

  public NsfMetricCustom custom;
}
