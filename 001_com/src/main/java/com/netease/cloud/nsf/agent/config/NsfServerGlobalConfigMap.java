/*
 * Gives code in any class loader one shared string map. The map that counts is the static map in
 * the copy of this class loaded by the NSF server class loader. Calls from that copy use the map
 * directly. Copies in other loaders load the class through the server loader and call its get or
 * set by reflection. The server-side copy must itself have received its own loader through
 * setClassLoader; otherwise its set is silently ignored and its get returns null.
 */
package com.netease.cloud.nsf.agent.config;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NsfServerGlobalConfigMap {

    private static ClassLoader nsfServerClassLoader;

    /**
     * The first non-null loader passed here is kept, and later calls cannot replace it. A null
     * argument leaves the field unset.
     */
    public static void setClassLoader(ClassLoader cl){
        nsfServerClassLoader = nsfServerClassLoader == null ? cl : nsfServerClassLoader;
    }

    private static Map<String, String> configMap = new ConcurrentHashMap<String, String>();

    public static void set(String key, String value) {
        // Compares this copy's defining loader with the registered one to decide whether the local
        // map is the shared map.
        if (NsfServerGlobalConfigMap.class.getClassLoader().equals(nsfServerClassLoader)) {
            configMap.put(key, value);
        } else {
            if (nsfServerClassLoader != null) {
                setToClassLoader(key, value, nsfServerClassLoader);
            }
        }
    }

    public static String get(String key) {
        if (NsfServerGlobalConfigMap.class.getClassLoader().equals(nsfServerClassLoader)) {
            return configMap.get(key);
        } else {
            if (nsfServerClassLoader != null) {
                return getFromClassLoader(key, nsfServerClassLoader);
            } else {
                return null;
            }
        }
    }

    /**
     * Reflection is needed because the class object in another loader is a distinct type that
     * cannot be cast to this one. On any reflective failure the trace is printed and null is
     * returned, which looks the same as a missing key.
     */
    private static String getFromClassLoader(String key, ClassLoader cl) {
        try {
            Class clazz = cl.loadClass("com.netease.cloud.nsf.agent.config.NsfServerGlobalConfigMap");
            Method method = clazz.getMethod("get", String.class);
            return (String) method.invoke(null, key);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Failures are printed and swallowed, so callers cannot tell whether the value reached the
     * shared map.
     */
    private static void setToClassLoader(String key, String value, ClassLoader cl) {

        try {
            Class clazz = cl.loadClass("com.netease.cloud.nsf.agent.config.NsfServerGlobalConfigMap");
            Method method = clazz.getMethod("set", String.class, String.class);
            method.invoke(null, key, value);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

}
