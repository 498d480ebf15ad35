/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin;

/**
 * Class loading and class/package name helpers.
 */
public final class Classes {

    private Classes() {
    }

    /** The thread's context class loader, else this library's loader, else the system loader. */
    public static ClassLoader getAvailableClassLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Classes.class.getClassLoader();
        }
        return loader != null ? loader : ClassLoader.getSystemClassLoader();
    }

    /** Loads (without initializing) a class; a missing class raises IllegalArgumentException. */
    public static Class<?> loadClass(String className, ClassLoader classLoader) {
        try {
            return Class.forName(className, false, classLoader != null ? classLoader : getAvailableClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            throw new IllegalArgumentException("Class not found: " + className, e);
        }
    }

    public static boolean exists(String className) {
        try {
            Class.forName(className, false, getAvailableClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static boolean isPrimitive(Class<?> cls) {
        return cls != null && cls.isPrimitive();
    }

    /** An array whose innermost component type is primitive, e.g. int[] or byte[][]. */
    public static boolean isPrimitiveArray(Class<?> cls) {
        if (cls == null || !cls.isArray()) {
            return false;
        }
        Class<?> component = cls.getComponentType();
        while (component.isArray()) {
            component = component.getComponentType();
        }
        return component.isPrimitive();
    }

    /** "a.b.C" gives "a.b"; a name without a dot gives "". */
    public static String getPackageName(String className) {
        int index = className.lastIndexOf('.');
        return index < 0 ? "" : className.substring(0, index);
    }

    /** "a.b.c" gives "a/b/c". */
    public static String toPathPattern(String packageName) {
        return packageName == null ? null : packageName.replace('.', '/');
    }

    /** "a/b/c" (or "a\b\c") gives "a.b.c". */
    public static String toPackagePattern(String path) {
        return path == null ? null : path.replace('\\', '.').replace('/', '.');
    }
}
