/*
 * Callback that receives each configuration map published for its subscribed key.
 */
package com.netease.cloud.nsf.agent.crossloaderdata;

import java.util.Map;

public interface NsfConfigInformer {
    void receivedConfig(Map<String, String> information);
}
