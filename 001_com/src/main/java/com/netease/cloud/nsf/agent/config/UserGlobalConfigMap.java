/*
 * Gives code in any class loader one shared string map for user configuration. Only the copy of
 * this class defined by the registered user class loader uses its static map. Copies in other
 * loaders fetch the class through that loader and call its get or set by reflection. The copy in
 * the user loader must itself have been given its own loader; otherwise it neither stores nor
 * returns anything.
 */
package com.netease.cloud.nsf.agent.config;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserGlobalConfigMap {

    private static ClassLoader userClassLoader;

    /**
     * Keeps the first non-null loader. A null argument leaves it unset, and later different
     * loaders are ignored.
     */
    public static void setClassLoader(ClassLoader cl){
        userClassLoader = userClassLoader == null ? cl : userClassLoader;
    }

    private static Map<String, String> configMap = new ConcurrentHashMap<String, String>();

    public static void set(String key, String value) {
        // Decides between the local map and forwarding by comparing this copy's defining loader
        // with the registered loader.
        if (UserGlobalConfigMap.class.getClassLoader().equals(userClassLoader)) {
            configMap.put(key, value);
        } else {
            if (userClassLoader != null) {
                setToClassLoader(key, value, userClassLoader);
            }
        }
    }

    public static String get(String key) {
        if (UserGlobalConfigMap.class.getClassLoader().equals(userClassLoader)) {
            return configMap.get(key);
        } else {
            if (userClassLoader != null) {
                return getFromClassLoader(key, userClassLoader);
            } else {
                return null;
            }
        }
    }

    /**
     * A separate reflective lookup is needed because this class in another loader is a distinct
     * type. On any reflective failure null is returned, which cannot be told apart from an absent
     * key.
     */
    private static String getFromClassLoader(String key, ClassLoader cl) {
        try {
            Class clazz = cl.loadClass("com.netease.cloud.nsf.agent.config.UserGlobalConfigMap");
            Method method = clazz.getMethod("get", String.class);
            return (String) method.invoke(null, key);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reflective failures are printed and swallowed, so a lost write goes unnoticed by the caller.
     */
    private static void setToClassLoader(String key, String value, ClassLoader cl) {

        try {
            Class clazz = cl.loadClass("com.netease.cloud.nsf.agent.config.UserGlobalConfigMap");
            Method method = clazz.getMethod("set", String.class, String.class);
            method.invoke(null, key, value);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

}
