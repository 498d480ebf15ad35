/*
 * Holds one process-wide Dubbo registration record and copies its instance id, ip, interface lists
 * and method entries into system properties and the global config map. Setting the record notifies
 * NsfRegisterLifeCycle, which runs that copy once the Spring context has also started.
 */
package com.netease.cloud.nsf.agent.register;

import com.netease.cloud.nsf.agent.config.NsfServerGlobalConfigMap;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.conversion.DubboRegisterInfo;

import java.util.Map;

public class NsfDubboRegister {

    /**
     * Shared static state that stays null until setDubboRegisterInfo is called, so getInstanceId
     * and getInstanceIp throw NullPointerException before then.
     */
    private static DubboRegisterInfo dubboRegisterInfo;

    public static DubboRegisterInfo getDubboRegisterInfo() {
        return dubboRegisterInfo;
    }

    public static void setDubboRegisterInfo(DubboRegisterInfo dubboRegisterInfo) {
        NsfDubboRegister.dubboRegisterInfo = dubboRegisterInfo;
        // Must come after the field is assigned, because the lifecycle may immediately call
        // setInstanceConfigToSystemProperty, which reads it.
        NsfRegisterLifeCycle.setDubboRegisterInfoSet(true);
    }

    public static String getInstanceId() {
        return dubboRegisterInfo.registry_id;
    }

    public static String getInstanceIp() {
        return dubboRegisterInfo.ip;
    }

    public static void setInstanceConfigToSystemProperty() {
        // Returning early on null makes a lifecycle trigger before registration a no-op.
        if (dubboRegisterInfo == null) {
            return;
        }
        System.setProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID,dubboRegisterInfo.registry_id);
        System.setProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_IP,dubboRegisterInfo.ip);
        System.setProperty(NsfConfigKeys.NSF_REGISTER_MARKER,"com/netease/cloud/nsf/agent/transformer/mark/DubboMark");

        NsfServerGlobalConfigMap.set("nsf-consumer", dubboRegisterInfo.consumerInterfaceList);
        NsfServerGlobalConfigMap.set("nsf-provider", dubboRegisterInfo.providerInterfaceList);

        // methods is optional, and each entry becomes its own key in the global config map.
        if (dubboRegisterInfo.methods != null) {
            for (Map.Entry<String, String> entry : dubboRegisterInfo.methods.entrySet()) {
                NsfServerGlobalConfigMap.set(entry.getKey(), entry.getValue());
            }
        }
    }
}
