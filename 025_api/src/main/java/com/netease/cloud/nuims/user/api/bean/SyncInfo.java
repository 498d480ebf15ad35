/*
 * Mutable bean holding one string payload, returned by the sync service's fetch methods.
 */
package com.netease.cloud.nuims.user.api.bean;

public class SyncInfo {
    
    String info;

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
