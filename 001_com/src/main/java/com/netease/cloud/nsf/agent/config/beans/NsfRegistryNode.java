/*
 * Registry section with a boxed enable flag, which stays null when absent, and an address.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfRegistryNode {
  public Boolean enable;
  public String address;

  public void setEnable(Boolean enable) {
    this.enable = enable;
  }

  public void setAddress(String address) {
    this.address = address;
  }
}
