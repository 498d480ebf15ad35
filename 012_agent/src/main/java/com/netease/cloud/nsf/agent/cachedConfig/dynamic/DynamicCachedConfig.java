/*
 * Derives parents for keys shaped Class.method. The parents are the same method name on each
 * directly implemented interface, plus the direct superclass when it declares a method of that
 * name. For "com.x.Foo.run" the class is com.x.Foo and the method is run. A class that cannot be
 * loaded gives no parents, and a key without a dot makes substring throw.
 */
package com.netease.cloud.nsf.agent.cachedConfig.dynamic;

import com.netease.cloud.nsf.agent.cachedConfig.CachedConfig;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public abstract class DynamicCachedConfig<V> extends CachedConfig<String, V> {
    @Override
    public Set<String> getParents(String k) {
        int index = k.lastIndexOf(".");
        String className = k.substring(0, index);
        String methodName = k.substring(index + 1);
        Class<?> clazz = null;
        Set<String> result = new HashSet<>();
        try {
            clazz = getClass().getClassLoader().loadClass(className);
        } catch (ClassNotFoundException e) {
            return result;
        }
        for (Class<?> clz : clazz.getInterfaces()) {
            result.add(clz.getName() + "." + methodName);
        }
        Class<?> sup = clazz.getSuperclass();
        if (sup != null && sup != Object.class && methodCheck(sup, methodName)) {
            result.add(sup.getName() + "." + methodName);
        }
        return result;
    }

    /**
     * Matches by name only, ignoring parameters, and looks only at methods the class itself
     * declares.
     */
    private boolean methodCheck(Class clazz, String method) {
        Method[] methods = clazz.getDeclaredMethods();
        for (Method m : methods) {
            if (m.getName().equals(method)) {
                return true;
            }
        }
        return false;
    }
}
