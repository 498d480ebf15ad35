/*
 * Holds agent-side state inside the application's class loader: cached properties, the Spring
 * context, Eureka-based runtime info and a record of services called.
 * NsfCrossClassLoaderDataManager reaches it by reflection. addServiceCallInfo and
 * getSerializedServiceCallInfo share one lock, so each record is either serialized and cleared or
 * kept for the next drain.
 */
package com.netease.cloud.nsf.agent.crossloaderdata;

import com.netease.cloud.nsf.agent.config.UserGlobalConfigManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.springframework.context.ApplicationContext;

public class NsfCrossClassloaderData {

    public static final String REST_TEMPLATE_BEAN_NAME = "nsfMethodRestTemplate";


    private static Logger logger = AgentLogFactory.getLogger(NsfCrossClassloaderData.class);

    private static final int APP_NAME_PORT_PARTS_LEN = 2;
    private static final String DEFAULT_APPLICATION_PORT = "8080";
    private static final String DEFAULT_APPLICATION_NAME = "UNKNOWN-NSF-APP";
    /**
     * Keys are prefix + NsfConfigKeys.SPLIT + original key; a later save of the same key
     * overwrites the value.
     */
    private static ConcurrentHashMap<String, Object> cachedProperties = new ConcurrentHashMap<String, Object>();

    public static HashMap crossdataMap = new HashMap();

    private static ApplicationContext applicationContext;

    private static ReentrantLock lock = new ReentrantLock();

    private static ConcurrentHashMap<String, NsfServiceCallInfo> serviceCallInfoMap = new ConcurrentHashMap<String, NsfServiceCallInfo>();

    static ConcurrentHashMap<String, Object> getCachedProperties() {
        return cachedProperties;
    }

    /**
     * Moves every entry of configs into the cache and removes each one from configs, so the
     * caller's map is empty afterwards; null configs does nothing.
     */
    public static void savePropertiesToCached(String propertyPreKey, HashMap<String, String> configs) {
        if (configs != null) {
            Iterator it = configs.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                cachedProperties.put(propertyPreKey + NsfConfigKeys.SPLIT + pair.getKey(), pair.getValue());
                logger.debug("Cached property: " + propertyPreKey + NsfConfigKeys.SPLIT + pair.getKey() + "=== > " + pair.getValue());
                it.remove();
            }
        }
    }

    public static void setSpringContext(ApplicationContext context){
        applicationContext = context;
    }

    public static ApplicationContext getApplicationContext(){
        return applicationContext;
    }

    public static void setInstanceConfig(Object config){
        NsfSpringCloudData.setInstanceConfig(config);
    }

    /**
     * Returns a fresh HashMap holding the instance IP and ID from the Eureka config, or an empty
     * map if none was set; callers cast the result to HashMap.
     */
    public static HashMap<String, String> getRuntimeInfo() {
        HashMap<String, String> maps = new HashMap<String, String>(10);

        Map<String,String> springCloudRuntimeInfo = NsfSpringCloudData.getRuntimeInfo();
        maps.putAll(springCloudRuntimeInfo);

        return maps;
    }

    public static Map<String, String> getInstanceMetaInfo() {
        return UserGlobalConfigManager.getTags();
    }

    public static Map<String, String> getEurekaMetaInfo() {
        return NsfSpringCloudData.getInstanceMetaInfo();
    }

    /**
     * Key is service[version], e.g. orders[1.0]; recording the same pair again replaces the entry,
     * so each pair appears once.
     */
    public static void addServiceCallInfo(String targetService, String targetVersion){
        lock.lock();
        try {
            String uniqueKey = targetService + "[" + targetVersion + "]";
            serviceCallInfoMap.put(uniqueKey, new NsfServiceCallInfo(targetService, targetVersion));
        } finally {
            lock.unlock();
        }
    }

    /**
     * Serializes and then clears the map under the lock, so no record added in between is lost.
     * tryLock returns null at once when the lock is busy instead of waiting. On IOException the
     * map is kept and the partly written stream is still returned.
     */
    public static ByteArrayOutputStream getSerializedServiceCallInfo() {
        if (lock.tryLock()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            try {
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(serviceCallInfoMap);
                out.close();
                bos.close();

                serviceCallInfoMap.clear();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
            return bos;
        }

        return null;
    }

    public static void stopGrpcService() {

    }
}
