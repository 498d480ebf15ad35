/*
 * Per-thread holder that carries the call option, target service id and version from the calling
 * code to the load-balancer rules. It is an InheritableThreadLocal, so a thread started while a
 * value is set begins with the parent's DataFlowParam. remove stores null instead of clearing the
 * entry, so get returns null afterwards, the same as when nothing was set.
 */
package com.netease.cloud.nsf.agent.http.base.loadbalancer.rule;

import com.netease.cloud.nsf.agent.core.model.CallOption;

/**
 * 负载均衡器以及其他组件调用时，传递上下文数据
 */
public class DataFlowParamContext {
    private static final ThreadLocal<DataFlowParam> threadLocal = new InheritableThreadLocal<DataFlowParam>() {
        @Override
        protected DataFlowParam initialValue() {
            return null;
        }
    };

    public static DataFlowParam get() {
        return threadLocal.get();
    }

    public static void set(CallOption callOption, String serviceId, String version) {
        threadLocal.set(DataFlowParam.of(callOption, serviceId, version));
    }

    /**
     * A null argument leaves the current value unchanged; use remove to clear it.
     */
    public static void set(DataFlowParam data) {
        if (data == null) {
            threadLocal.get();
        } else {
            threadLocal.set(data);
        }
    }

    public static void remove() {
        threadLocal.set(null);
    }

    /**
     * Value object whose fields are set once through of and have getters only.
     */
    public static class DataFlowParam {
        private CallOption callOption;
        private String serviceId;
        private String version;

        public static DataFlowParam of(CallOption callOption, String serviceId, String version) {
            return new DataFlowParam(callOption, serviceId, version);
        }

        private DataFlowParam(CallOption callOption, String serviceId, String version) {
            this.callOption = callOption;
            this.serviceId = serviceId;
            this.version = version;
        }

        public CallOption getCallOption() {
            return callOption;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getVersion() {
            return version;
        }
    }
}
