/*
 * Describes one class to match: a class name, modifier text, and lists of method and annotation
 * patterns.
 */
package com.netease.cloud.nsf.agent.config.beans;

import java.util.ArrayList;

public class NsfClassPatternNode {
  public String className;
  public String modifier;
  public ArrayList<NsfMethodPatternNode> methods;
  public ArrayList<NsfMethodPatternNode> annotations;
}
