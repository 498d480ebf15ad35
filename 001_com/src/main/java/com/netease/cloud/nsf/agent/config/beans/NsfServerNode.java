/*
 * Server section: a boxed enable flag that is null until set, plus an address string.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfServerNode {
   public Boolean enable;
   public String address;

   public void setEnable(Boolean enable) {
      this.enable = enable;
   }

   public void setAddress(String address) {
      this.address = address;
   }
}
