/*
 * Pairs a service name with a version string.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfVersionServiceNode {
  public String serviceName;
  public String version;
}
