/*
 * Copies the Eureka instance's id and IP address into JVM system properties and names the marker
 * class in a third property, in slash-separated form. It then instantiates the marker so that its
 * class is loaded at once.
 */
package com.netease.cloud.nsf.agent.config;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.transformer.mark.GrpcFishMarker;
import com.netflix.appinfo.InstanceInfo;

public class EurekaConfig {
    public static void setInstanceInfo(InstanceInfo instanceInfo) {
        System.setProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID, instanceInfo.getInstanceId());
        System.setProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_IP, instanceInfo.getIPAddr());

        System.setProperty("nsf.register.marker", "com/netease/cloud/nsf/agent/transformer/mark/GrpcFishMarker");

        // 直接调用类触发类加载
        GrpcFishMarker marker = new GrpcFishMarker();
    }
}
