/*
 * Keeps three string lookup maps (address to service, service to version, service info). The
 * setters replace a whole map and the getters read the current one.
 */
package com.netease.cloud.nsf.agent.crossloaderdata;

import java.util.HashMap;

public class UserAppDataHolder {
    private static HashMap<String, String> addressServiceMap = new HashMap<String, String>();
    private static HashMap<String, String> serviceVersionMap = new HashMap<String, String>();
    private static HashMap<String, String> serviceInfoMap = new HashMap<String, String>();

    /**
     * Swaps the reference rather than merging; NsfCrossClassLoaderDataManager passes a fresh copy
     * each time.
     */
    public static void setAddressServiceMap(HashMap<String, String> relationsMap) {
        addressServiceMap = relationsMap;
    }

    public static void setServiceVersionMap(HashMap<String, String> relationsMap) {
        serviceVersionMap = relationsMap;
    }


    public static void setServiceInfoMap(HashMap<String, String> serviceInfoMap) {
        UserAppDataHolder.serviceInfoMap = serviceInfoMap;
    }

    /**
     * Returns null both for an unknown address and for one mapped to null; containsAddress tells
     * the two apart.
     */
    public static String getServiceByAddress(String address) {
        return addressServiceMap.get(address);
    }

    public static boolean containsAddress(String address) {
        return addressServiceMap.containsKey(address);
    }

    public static String getVersionByService(String service) {
        return serviceVersionMap.get(service);
    }

    public static boolean containsVersion(String service) {
        return serviceVersionMap.containsKey(service);
    }

    public static String getServiceInfo(String key) {
        return serviceInfoMap.get(key);
    }
}
