/*
 * Moves runtime data, configuration and service maps between the agent and classes loaded by
 * another class loader. It reaches the other side only by reflection on class names, and passes
 * only java.util maps and serialized bytes across. Configuration pushes go through
 * updateProperties, which calls publish on this class's copy in the target loader. There, publish
 * hands the map to the informers registered with subscribe for that exact key, so informers must
 * subscribe in that loader before a push. Reflective failures are caught and logged rather than
 * thrown.
 */
package com.netease.cloud.nsf.agent.crossloaderdata;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.configdebuginfo.ConfigDebugManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.meta.NsfAgentInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;

public class NsfCrossClassLoaderDataManager {

    private static Logger logger = AgentLogFactory.getLogger(NsfCrossClassLoaderDataManager.class);

    /**
     * Subscribers by configuration key, each list kept in subscription order; written only under
     * the write lock of informersLock in subscribe.
     */
    private static HashMap<String, ArrayList<NsfConfigInformer>> informers = new HashMap<String, ArrayList<NsfConfigInformer>>();
    private static ReadWriteLock informersLock = new ReentrantReadWriteLock();

    /**
     * Fills nsfAgentInfo from the target loader's runtime map and from system properties. The
     * instance ID and IP properties override only when they are set. The app name comes solely
     * from the nsf.application.name property, so an unset property passes null. For dubbo (any
     * case) with a ZooKeeper registry URL in the map, that URL replaces the instance ID and the
     * service type becomes dubbo. An exception stops the update midway and leaves the fields
     * already set.
     */
    public static void updateRuntimeInfo(ClassLoader classLoader, NsfAgentInfo nsfAgentInfo) {
        logger.debug("Begin getting running info:");

        try {
            Class clazz = classLoader.loadClass(
                    "com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData");
            Method mGetRuntimeInfo = clazz.getDeclaredMethod("getRuntimeInfo");

            // getRuntimeInfo is static, so invoke ignores the receiver; the cast holds because the
            // target builds a HashMap.
            HashMap<String, String> appInfoMaps = (HashMap<String, String>) mGetRuntimeInfo.invoke(clazz);

            if (System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID) != null) {
                nsfAgentInfo.setInstanceId(System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID));
            }
            if (System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_IP) != null) {
                nsfAgentInfo.setInstanceIp(System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_IP));
            }

            String fullAppName = appInfoMaps.get(NsfConfigKeys.NSF_ORIG_APPLICATION_NAME);
            getPureAppName(fullAppName);//get pure xxx

            nsfAgentInfo.setAppName(System.getProperty("nsf.application.name"));
            nsfAgentInfo.setAppPort(appInfoMaps.get(NsfConfigKeys.NSF_ORIG_APPLICATION_PORT));
            for (Map.Entry<String, String> item : appInfoMaps.entrySet()) {
                logger.debug("Get runtime info: " + item.getKey() + " -> " + item.getValue());
            }
            if (GlobalConfigManager.getType().equalsIgnoreCase("dubbo")) {
                String zkurl = appInfoMaps.get(NsfConfigKeys.NSF_ZOOKEEPER_REGISTRY_URL);
                if (zkurl != null) {
                    nsfAgentInfo.setInstanceId(zkurl);
                    nsfAgentInfo.setServiceType("dubbo");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
    }

    /**
     * Cuts the name at the first '[': order-service[v1] gives order-service, a name without '['
     * comes back unchanged, and null gives null.
     */
    private static String getPureAppName(String fullAppName) {
        if (fullAppName == null)
            return null;
        int leftIndex = fullAppName.indexOf("[");
        if (leftIndex >= 0) {
            return fullAppName.substring(0, leftIndex);
        } else {
            return fullAppName;
        }
    }

    /**
     * Drains the service-call records collected in the target loader. The target serializes its
     * map to bytes and clears it, and this side deserializes the bytes into a new map, so later
     * reads return only calls added since. Returns null when the target's lock was busy or on any
     * failure.
     */
    public static ConcurrentHashMap<String, NsfServiceCallInfo> getServiceCallInfoList(ClassLoader classLoader) {

        try {
            Class clazz = classLoader.loadClass("com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData");
            Method mtdGetServiceInfo = clazz.getDeclaredMethod("getSerializedServiceCallInfo");
            ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) mtdGetServiceInfo.invoke(clazz);

            // Null means the target's tryLock failed; the records stay there for the next call.
            if (byteArrayOutputStream == null) {
                return null;
            }

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            ConcurrentHashMap<String, NsfServiceCallInfo> copiedList = (ConcurrentHashMap<String, NsfServiceCallInfo>) objectInputStream.readObject();

            byteArrayInputStream.close();
            objectInputStream.close();

            return copiedList;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.toString());
            return null;
        }
    }

    /**
     * Copies configMap and hands it to setStartParas on GlobalConfigManager as loaded by the
     * target loader, not on this side's copy.
     */
    public static void updateStartupProperties(ClassLoader classLoader, Map<String, Object> configMap) {
        logger.debug("update startup properties : {}", configMap);

        HashMap<String, Object> configHashMap = new HashMap<String, Object>(configMap);
        try {
            Class clazz = classLoader.loadClass("com.netease.cloud.nsf.agent.config.GlobalConfigManager");
            Method saveConfigMethod = clazz.getDeclaredMethod("setStartParas", Map.class);
            saveConfigMethod.invoke(clazz, configHashMap);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
    }

    /**
     * Replaces the target's address-to-service map with a HashMap copy, which matches the HashMap
     * parameter looked up below and keeps later changes to map from reaching the target.
     */
    public static void setAddressServiceMap(ClassLoader classLoader, Map<String, String> map) {
        HashMap<String, String> configHashMap = new HashMap<String, String>(map);
        try {
            Class clazz = classLoader.loadClass("com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder");
            Method updateMethod = clazz.getDeclaredMethod("setAddressServiceMap", HashMap.class);
            updateMethod.invoke(clazz, configHashMap);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
    }

    /**
     * Same path as setAddressServiceMap, replacing the service-to-version map.
     */
    public static void setServiceVersionMap(ClassLoader classLoader, Map<String, String> map) {
        HashMap<String, String> configHashMap = new HashMap<String, String>(map);
        try {
            Class clazz = classLoader.loadClass("com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder");
            Method updateMethod = clazz.getDeclaredMethod("setServiceVersionMap", HashMap.class);
            updateMethod.invoke(clazz, configHashMap);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
    }

    /**
     * Same path as setAddressServiceMap, replacing the service info map.
     */
    public static void setServiceInfoMap(ClassLoader classLoader, Map<String, String> map) {
        HashMap<String, String> configHashMap = new HashMap<String, String>(map);
        try {
            Class clazz = classLoader.loadClass("com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder");
            Method updateMethod = clazz.getDeclaredMethod("setServiceInfoMap", HashMap.class);
            updateMethod.invoke(clazz, configHashMap);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
    }

    /**
     * Pushes configMap under configKey to subscribers in the target loader by invoking publish on
     * that loader's copy of this class. Subscribers registered only in this loader's copy receive
     * nothing. A null configKey or configMap throws before the try block.
     */
    public static void updateProperties(ClassLoader classLoader, String configKey, Map<String, String> configMap) {
        if (configKey.contains("turbine")) {
            logger.debug("update static properties with key = " + configKey + ": {}", configMap);
        } else {
            logger.debug("update static properties with key = " + configKey + ": {}", configMap);
        }

        HashMap<String, String> configHashMap = new HashMap<String, String>(configMap);
        try {
            Class clazz = classLoader.loadClass("com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager");
            Method saveConfigMethod = clazz.getDeclaredMethod("publish", String.class, Map.class);
            // A null receiver works because publish is static.
            saveConfigMethod.invoke(null, configKey, configHashMap);
        } catch (Exception e) {
            logger.error("updateProperties error ", e);
        }
    }

    /**
     * Runs in the loader whose informers it reads. When the config-debug system property equals
     * true (ignoring case), the map is also recorded in ConfigDebugManager. Each informer
     * subscribed to exactly configKey gets the same map, in subscription order. A key with no
     * subscriber is a no-op, and an exception from one informer skips the rest.
     */
    public static void publish(String configKey, Map<String, String> configMap) {
        if (Boolean.TRUE.toString().equalsIgnoreCase(System.getProperty(NsfConfigKeys.NSF_CONFIG_DEBUG))) {
            ConfigDebugManager.putAll(configMap);
        }

        for (Map.Entry<String, ArrayList<NsfConfigInformer>> entry : informers.entrySet()) {
            if (configKey.equals(entry.getKey())) {
                for (NsfConfigInformer informer : entry.getValue()) {
                    informer.receivedConfig(configMap);
                }
            }
        }
    }

    /**
     * Adds informer to the list for configKey, creating the list on first use; duplicates are
     * kept, so an informer subscribed twice is called twice per publish.
     */
    public static void subscribe(String configKey, NsfConfigInformer informer) {
        informersLock.writeLock().lock();
        try {
            if (informers.containsKey(configKey)) {
                informers.get(configKey).add(informer);
            } else {
                ArrayList<NsfConfigInformer> informerList = new ArrayList<NsfConfigInformer>();
                informerList.add(informer);
                informers.put(configKey, informerList);
            }
        } finally {
            informersLock.writeLock().unlock();
        }
    }

    /**
     * Delegates to GlobalConfigManager.handleAppPreDestroy in this side's loader.
     */
    public static void stopGrpcService() {
        GlobalConfigManager.handleAppPreDestroy();
    }
}
