/*
 * Keeps a process-wide table from method or service names to retry policies and answers lookups
 * against it. RetryConfigInformer parses flat key/value config into new NsfRetryPolicy objects and
 * merges them into the table under the write lock. getRetryPolicyByMethod then tries progressively
 * shorter dotted names and finally a "*" entry. Keys are only ever added or overwritten, so a name
 * missing from later config keeps its last policy.
 */
package com.netease.cloud.nsf.agent.core.retry;

import com.netease.cloud.nsf.agent.crossloaderdata.NsfConfigInformer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RetryManager {

    /**
     * Shared between the informer and callers; lookups read this ConcurrentHashMap without taking
     * retryWriteLock.
     */
    private static volatile ConcurrentHashMap<String, NsfRetryPolicy> serverRetryMap = new ConcurrentHashMap<>();
    private static ReentrantReadWriteLock retryWriteLock = new ReentrantReadWriteLock();

    public static NsfConfigInformer getInformer(){
        return new RetryConfigInformer();
    }

    /**
     * The name must be non-null because ConcurrentHashMap rejects null keys. For "a.b.Svc.call" it
     * tries "a.b.Svc.call", then "a.b.Svc", then "a.b", then "*", and returns the first hit or
     * null. At most two segments are stripped, so "a" is never tried.
     */
    public static NsfRetryPolicy getRetryPolicyByMethod(String method){
        //全名匹配
        if (serverRetryMap.containsKey(method)){
            return serverRetryMap.get(method);
        }
        //+2级名匹配
        if (method.contains(".")){
            method = method.substring(0,method.lastIndexOf("."));
            if (serverRetryMap.containsKey(method)){
                return serverRetryMap.get(method);
            }
        }
        //+1级名匹配
        if (method.contains(".")){
            method = method.substring(0, method.lastIndexOf("."));
            if (serverRetryMap.containsKey(method)){
                return serverRetryMap.get(method);
            }
        }
        //通配符全匹配
        if (serverRetryMap.containsKey("*")){
            return serverRetryMap.get("*");
        }
        return null;
    }

    static class RetryConfigInformer implements NsfConfigInformer {

        @Override
        public void receivedConfig(Map<String, String> configMap) {

            // Parsing into a separate map means the shared table is written only once, after all
            // entries are read.
            Map<String, NsfRetryPolicy> newMap = new HashMap<>();
            for (Map.Entry<String, String> entry : configMap.entrySet()) {
                String key = entry.getKey();
                // A key such as "svc.m.ribbon.nsfEnable" yields the policy name "svc.m". Only the
                // exact string "true" enables, so "TRUE" or "1" disable.
                if (key.endsWith(".ribbon.nsfEnable")) {
                    String value = entry.getValue();
                    String methodname = key.substring(0, key.indexOf(".ribbon.nsfEnable"));

                    if (!newMap.containsKey(methodname)) {
                        newMap.put(methodname, new NsfRetryPolicy());
                    }
                    newMap.get(methodname).enable = "true".equals(value) ? true : false;
                }
                if (key.endsWith(".ribbon.MaxAutoRetries")) {
                    int maxAttempt;
                    try {
                        maxAttempt = Integer.parseInt(entry.getValue());
                    } catch (NumberFormatException e) {
                        // A value that cannot be parsed, including null, falls back to 0 retries
                        // instead of aborting the whole update.
                        maxAttempt = 0;
                    }
                    String methodname = key.substring(0, key.indexOf(".ribbon.MaxAutoRetries"));

                    if (!newMap.containsKey(methodname)) {
                        newMap.put(methodname, new NsfRetryPolicy());
                    }
                    newMap.get(methodname).sameRetry = maxAttempt;
                }
                if (key.endsWith(".ribbon.MaxAutoRetriesNextServer")) {
                    int maxNextServerAttempt;
                    try {
                        maxNextServerAttempt = Integer.parseInt(entry.getValue());
                    } catch (NumberFormatException e) {
                        maxNextServerAttempt = 0;
                    }
                    String methodname = key.substring(0, key.indexOf(".ribbon.MaxAutoRetriesNextServer"));

                    if (!newMap.containsKey(methodname)) {
                        newMap.put(methodname, new NsfRetryPolicy());
                    }
                    newMap.get(methodname).differentRetry = maxNextServerAttempt;
                }
            }

            // Config with no retry keys leaves the current table untouched and skips locking.
            if (newMap.size() == 0) {
                return;
            }
            retryWriteLock.writeLock().lock();
            try {
                serverRetryMap.putAll(newMap);
            } finally {
                retryWriteLock.writeLock().unlock();
            }
        }
    }

}
