/*
 * Holds a rule class name and a server list filter class name. update() installs new instances of
 * them on the Ribbon load balancer of the given context when the current ones differ. A null name
 * leaves that part untouched, and each part is applied only when the balancer type supports it.
 */
package com.netease.cloud.nsf.agent.http.base.loadbalancer;

import com.netflix.loadbalancer.BaseLoadBalancer;
import com.netflix.loadbalancer.DynamicServerListLoadBalancer;
import com.netflix.loadbalancer.ILoadBalancer;
import com.netflix.loadbalancer.IRule;
import com.netflix.loadbalancer.ServerListFilter;

import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerContext;

/**
 * The Ribbon rule and server list filter that a service's load balancer should use. A load
 * balancer built before they were configured (e.g. eagerly at start) is switched over.
 */
public class LoadBalancerConfig {

    private final String ruleClassName;

    private final String filterClassName;

    public LoadBalancerConfig(String ruleClassName, String filterClassName) {
        this.ruleClassName = ruleClassName;
        this.filterClassName = filterClassName;
    }

    public void update(RibbonLoadBalancerContext lbContext) {
        ILoadBalancer lb = lbContext.getLoadBalancer();
        if (lb instanceof BaseLoadBalancer && ruleClassName != null) {
            BaseLoadBalancer base = (BaseLoadBalancer) lb;
            // Classes are compared by name, so repeated update calls keep a rule that already
            // matches instead of replacing it with a new instance.
            if (base.getRule() == null || !ruleClassName.equals(base.getRule().getClass().getName())) {
                base.setRule((IRule) newInstance(ruleClassName));
            }
        }
        if (lb instanceof DynamicServerListLoadBalancer && filterClassName != null) {
            DynamicServerListLoadBalancer<?> dynamic = (DynamicServerListLoadBalancer<?>) lb;
            if (dynamic.getFilter() == null || !filterClassName.equals(dynamic.getFilter().getClass().getName())) {
                dynamic.setFilter((ServerListFilter) newInstance(filterClassName));
            }
        }
    }

    /**
     * Loads the class through this class's own loader and calls its no-argument constructor; any
     * reflective failure becomes an IllegalStateException that names the class.
     */
    private static Object newInstance(String className) {
        try {
            return Class.forName(className, true, LoadBalancerConfig.class.getClassLoader()).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can not create " + className, e);
        }
    }
}
