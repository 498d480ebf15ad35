/*
 * Pairs an IP address string with a service name.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfIpServiceNode {
  public String ip;
  public String serviceName;
}
