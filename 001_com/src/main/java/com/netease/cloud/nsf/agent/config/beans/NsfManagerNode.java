/*
 * Wraps the list of class patterns held in the manager section.
 */
package com.netease.cloud.nsf.agent.config.beans;

import java.util.ArrayList;

public class NsfManagerNode {
  public ArrayList<NsfClassPatternNode> patterns;
}
