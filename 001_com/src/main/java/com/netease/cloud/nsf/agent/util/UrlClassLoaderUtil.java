/*
 * Appends a file and the agent temp directory to a URLClassLoader's search path by calling the
 * protected URLClassLoader.addURL through reflection. The two overloads that take a loader store
 * it in a static field. addFile(File) and addURL use whatever loader was stored last, so one of
 * those overloads must run first.
 */
package com.netease.cloud.nsf.agent.util;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import org.slf4j.Logger;

public class UrlClassLoaderUtil {
    private final static Logger logger = AgentLogFactory.getLogger(UrlClassLoaderUtil.class);
    private static final Class[] parameters = new Class[] { URL.class };
    private static ClassLoader classLoader;
    public static void addFile(ClassLoader cl, String s) throws IOException {
        classLoader = cl;
        File f = new File(s);
        addFile(f);
    }
    public static void addFile(ClassLoader cl, String dir, String fileName) throws IOException {
        classLoader = cl;
        File f = new File(dir, fileName);
        addFile(f);
    }
    /**
     * Every call also adds the agent temp directory from GlobalConfigManager, so that directory
     * can be appended more than once.
     */
    public static void addFile(File f) throws IOException {
        addURL(f.toURL());
        File tempfile = new File(GlobalConfigManager.getAgentTempDirPath());
        if(tempfile!=null) {
            addURL(tempfile.toURL());
        }else {
            logger.error("Get Agent Temp Directory Failed!!!");
        }
    }
    public static void addURL(URL u) throws IOException {
        // Throws ClassCastException, outside the try, if the stored loader is not a
        // URLClassLoader. Reflection failures inside the try become IOException.
        URLClassLoader sysClassLoader = (URLClassLoader) classLoader;
        Class sysclass = URLClassLoader.class;
        try {
            Method method = sysclass.getDeclaredMethod("addURL", parameters);
            method.setAccessible(true);
            method.invoke(sysClassLoader, new Object[] { u });
        } catch (Throwable t) {
            t.printStackTrace();
            throw new IOException("Error, could not add URL to system classloader");
        }
    }
}
