/*
 * Custom metric settings: a boxed enable flag plus include and exclude string lists.
 */
package com.netease.cloud.nsf.agent.config.beans;

import java.util.ArrayList;

public class NsfMetricCustom {
  public Boolean enable;

  public ArrayList<String> includes;

  public ArrayList<String> excludes;
}
