/*
 * Keeps one Freemarker engine per class loader in a concurrent map. registerConfiguration creates
 * an engine only for a loader that lacks one, and getEngine just looks it up, returning null for a
 * null or unregistered loader. A loader must therefore be registered before getEngine can return
 * anything, and removeConfiguration discards its engine.
 */
package com.netease.cloud.nasl.util.freemarker;

import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;

import java.util.Map;

public class FreemarkerManager {

    private static Map<ClassLoader, Freemarker> ftls = Objects.newConcurrentHashMap();

    public static Freemarker getEngine() {
        // Uses the loader that Classes.getAvailableClassLoader picks, which must have been
        // registered.
        return getEngine(Classes.getAvailableClassLoader());
    }

    public static Freemarker getEngine(ClassLoader classLoader) {
        return Objects.isNull(classLoader) ? null : ftls.get(classLoader);
    }

    public static void registerConfiguration(ClassLoader classLoader) {
        Objects.requireNotNull(classLoader, "classLoader == null");
        if (!ftls.containsKey(classLoader)) {
            Freemarker instance = new FreemarkerImpl(classLoader);
            ftls.put(classLoader, instance);
        }
    }

    public static void removeConfiguration(ClassLoader classLoader) {
        if (Objects.isNotNull(classLoader) && ftls.containsKey(classLoader)) {
            ftls.remove(classLoader);
        }
    }

}
