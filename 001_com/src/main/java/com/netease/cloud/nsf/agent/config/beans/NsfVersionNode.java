/*
 * Maps a service name to a version string.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfVersionNode {
  public String service;
  public String version;
}
