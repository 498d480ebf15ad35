/*
 * Keeps one load balancer per service name in a shared static map. Lookups install a round-robin
 * balancer on first use. The config informer rebuilds a service's balancer under a write lock when
 * pushed config names a different policy or parameters the current balancer rejects.
 */
package com.netease.cloud.nsf.agent.core.loadbalancer;

import com.netease.cloud.nsf.agent.crossloaderdata.NsfConfigInformer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LoadbalancerManager {
    private static volatile ConcurrentHashMap<String, Loadbalancer> serverlbMap = new ConcurrentHashMap<>();
    private static ReentrantReadWriteLock loadbalancerWriteLock =  new ReentrantReadWriteLock();
    /**
     * Collects the rule type plus every config entry seen, keyed by the full config key.
     */
    static class Policy {

        String type = "";
        Map<String ,String> meta= new HashMap<>();
    }


    /**
     * Callers get round robin until config for this service arrives.
     */
    public static Loadbalancer getLoaderbalancer(String servicename){
        if(!serverlbMap.containsKey(servicename)){
            serverlbMap.put(servicename, new RoundRobinLoadbalancer());
        }
        return serverlbMap.get(servicename);
    }

    public static NsfConfigInformer getInformer() {
        return new LoadbalancerConfigInformer();
    }

    static class LoadbalancerConfigInformer implements  NsfConfigInformer {

        public void receivedConfig(Map<String, String> config) {
            loadbalancerWriteLock.writeLock().lock();
            try {
                String servicename = "";
                Policy policy = new Policy();
                for (Map.Entry<String, String> entry : config.entrySet()) {
                    String key = entry.getKey();
                    if (key.endsWith("ribbon.NSFLoadBalancerRuleType")) {
                        policy.type = entry.getValue();
                    } else if (key.endsWith("ribbon.load.balanced.nsfEnable")) {
                        // Strips the suffix and the one separator character before it, so
                        // "orders.ribbon.load.balanced.nsfEnable" yields "orders". If no key has
                        // this suffix, servicename stays empty and the result is stored under that
                        // empty name.
                        servicename = entry.getKey().substring(0, key.length() - "ribbon.load.balanced.nsfEnable".length()-1);
                        // A value of false forces round robin and returns at once, skipping
                        // entries not yet iterated. The finally block still releases the lock.
                        if ("false".equals(entry.getValue())) {
                            serverlbMap.put(servicename, new RoundRobinLoadbalancer());
                            return;
                        }
                    }
                    policy.meta.put(key, entry.getValue());

                }

                // An existing balancer that reports no update is kept, preserving its counters and
                // sticky pick.
                if (serverlbMap.containsKey(servicename) && !serverlbMap.get(servicename).shouldupdate(policy.type,policy.meta)) {
                    return;
                }

                Loadbalancer lb;
                switch (policy.type) {
                    case "ROUND_ROBIN":
                        lb = new RoundRobinLoadbalancer();break;
                    case "RANDOM":
                        lb = new RandomLoadbalancer();break;
                    case "SESSION_STICKY":
                        int time;
                        try {
                            // Keep-alive is read in seconds under the service-prefixed key. A
                            // missing or non-numeric value makes parseInt throw, giving 0, and
                            // "30" becomes 30000 ms.
                            time = Integer.parseInt(policy.meta.get(servicename + "." + "ribbon.keep.alived"));
                        } catch (NumberFormatException e) {
                            time = 0;
                        }
                        lb = new SticknessLoadbalancer(time * 1000);
                        break;
                    default:
                        lb = new RoundRobinLoadbalancer();
                }
                serverlbMap.put(servicename, lb);
            } finally {
                loadbalancerWriteLock.writeLock().unlock();
            }
        }
    }
}
