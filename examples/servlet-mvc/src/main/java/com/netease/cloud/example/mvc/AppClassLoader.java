package com.netease.cloud.example.mvc;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Host plumbing for Java 9+: the agent adds its jars to the application's class loader with
 * URLClassLoader.addURL, and since Java 9 the JDK's application loader is no URLClassLoader. Started with
 * {@code -Djava.system.class.loader=com.netease.cloud.example.mvc.AppClassLoader}, this loader becomes the
 * system loader and loads the class path itself (JDK classes from its parent), so the application, Spring and Tomcat and,
 * once added, the agent's jars share one URLClassLoader. On Java 8 it is not needed.
 */
public class AppClassLoader extends URLClassLoader {

    static {
        registerAsParallelCapable();
    }

    public AppClassLoader(ClassLoader parent) {
        super(classPath(), parent);
    }

    private static URL[] classPath() {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            try {
                urls.add(new File(entry).toURI().toURL());
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(entry, e);
            }
        }
        return urls.toArray(new URL[0]);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("java.") || name.equals(AppClassLoader.class.getName())) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                try {
                    loaded = findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    /** Called by the JVM for -javaagent jars when a custom system class loader is set. */
    void appendToClassPathForInstrumentation(String path) throws MalformedURLException {
        addURL(new File(path).toURI().toURL());
    }
}
