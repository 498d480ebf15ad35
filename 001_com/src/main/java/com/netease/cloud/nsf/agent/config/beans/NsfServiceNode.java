/*
 * Pairs a service name with its address string.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfServiceNode {
  public String address;
  public String service;
}
