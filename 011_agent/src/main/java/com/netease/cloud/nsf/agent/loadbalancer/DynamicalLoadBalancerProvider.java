/*
 * Registers a gRPC load-balancing policy named "nsf" that builds a DynamicalLoadBalancer for each
 * Helper.
 */
package com.netease.cloud.nsf.agent.loadbalancer;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;

public final class DynamicalLoadBalancerProvider extends LoadBalancerProvider {

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getPriority() {
        // 0 is the lowest priority gRPC allows, so another provider registered for the same name
        // takes precedence.
        return 0;
    }

    @Override
    public String getPolicyName() {
        return "nsf";
    }

    @Override
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
        return new DynamicalLoadBalancer(helper);
    }

}
