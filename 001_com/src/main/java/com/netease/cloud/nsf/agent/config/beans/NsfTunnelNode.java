/*
 * Tunnel section of NsfRootNode, holding only an address string.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfTunnelNode {
  public String address;
}
