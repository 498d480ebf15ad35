/*
 * One method-level pattern entry: a name plus its modifier text.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfMethodPatternNode {
  public String name;
  public String modifier;
}
