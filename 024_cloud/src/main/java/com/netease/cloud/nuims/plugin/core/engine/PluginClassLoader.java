/*
 * Creates a class loader over one plugin jar, or over the jars directly inside a directory, with
 * this class's own loader as parent; URLClassLoader's default delegation asks the parent before
 * the jars.
 */
package com.netease.cloud.nuims.plugin.core.engine;

import com.netease.cloud.nuims.plugin.api.exception.PluginException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * 插件类加载器：从插件 jar 加载，找不到的类交给应用类加载器
 */
public class PluginClassLoader extends URLClassLoader {

    public PluginClassLoader(URL[] urls) {
        super(urls, PluginClassLoader.class.getClassLoader());
    }

    /**
     * 一个 jar，或一个放 jar 的目录
     */
    public static PluginClassLoader load(File file) {
        List<URL> urls = new ArrayList<>();
        try {
            // Only names ending in .jar count, and only one level deep; a non-directory path is
            // used as given, and listFiles gives null on an I/O error, which leaves the loader
            // with no URLs.
            File[] jars = file.isDirectory() ? file.listFiles((dir, name) -> name.endsWith(".jar")) : new File[]{file};
            if (jars != null) {
                for (File jar : jars) {
                    urls.add(jar.toURI().toURL());
                }
            }
        } catch (MalformedURLException e) {
            throw new PluginException(e.getMessage());
        }
        return new PluginClassLoader(urls.toArray(new URL[0]));
    }
}
