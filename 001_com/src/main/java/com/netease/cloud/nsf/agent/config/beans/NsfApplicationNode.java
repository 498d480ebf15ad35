/*
 * Plain data node for application identity: name, version, zone, group, description, tags, and
 * project and env codes.
 */
package com.netease.cloud.nsf.agent.config.beans;

import java.util.ArrayList;

public class NsfApplicationNode {
  public String name;
  public String version;
  public String zone;
  public String group;
  public String desc;
  public ArrayList<NsfTagNode> tags;

  public String projectCode;
  public String projectEnv;

  public String envCode;
}
