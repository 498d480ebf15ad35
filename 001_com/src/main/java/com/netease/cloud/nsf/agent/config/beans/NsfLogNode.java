/*
 * Logging settings kept entirely as strings, including sizes and history counts, with no parsing
 * here.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfLogNode {
  public String mode;
  public String path;
  public String level;
  public String timePattern;
  public String pattern;
  public String maxFileSize;
  public String maxHistory;
  public String totalSizeCap;
}
