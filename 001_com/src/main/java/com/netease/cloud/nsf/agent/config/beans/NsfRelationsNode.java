/*
 * Groups service-address entries and service-version entries in the relations section.
 */
package com.netease.cloud.nsf.agent.config.beans;

import java.util.ArrayList;

public class NsfRelationsNode {
  public ArrayList<NsfServiceNode> services;
  public ArrayList<NsfVersionNode> versions;
}
