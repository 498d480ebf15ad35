/*
 * Finds Plugin implementations through Java's ServiceLoader, using a class loader fixed by the
 * chosen factory method. With no loader given, the thread context class loader is used on the
 * first call to load. After loading, post-processors are run over the found plugins, and unload
 * drops the loader reference.
 */
package com.netease.cloud.nuims.plugin.core.engine;

import com.netease.cloud.nuims.plugin.api.Plugin;
import com.netease.cloud.nuims.plugin.core.support.PluginServicePostProcessor;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.ServiceLoader;

/**
 * 插件引擎
 * 处理插件类的动态加载
 */
public class PluginEngine {

    private ClassLoader pluginClassLoader;

    public static PluginEngine create(final String path) {
        return new PluginEngine(path);
    }

    public static PluginEngine create(final File directory) {
        return new PluginEngine(directory);
    }

    public static PluginEngine create(URL[] url) throws MalformedURLException {
        return new PluginEngine(url);
    }

    public static PluginEngine create() {
        return new PluginEngine();
    }


    /**
     * The path string is wrapped in a File and handled exactly like the File overload.
     */
    private PluginEngine(final String filePath) {
        this.pluginClassLoader = PluginClassLoader.load(new File(filePath));
    }

    private PluginEngine(final File file) {
        this.pluginClassLoader = PluginClassLoader.load(file);
    }

    private PluginEngine(URL[] url) {
        this.pluginClassLoader = new PluginClassLoader(url);
    }

    private PluginEngine() {
    }

    public List<Plugin> load(Class<Plugin> clazz) {

        // The fallback loader is stored, so later calls and getPluginClassLoader reuse it rather
        // than reading the current thread again.
        if (Objects.isNull(pluginClassLoader)) {
            pluginClassLoader = Thread.currentThread().getContextClassLoader();
        }

        return providers(clazz, pluginClassLoader);
    }

    public ClassLoader getPluginClassLoader() {
        return pluginClassLoader;
    }

    /**
     * 从ClassPath寻找对应实现接口类
     */
    private List<Plugin> providers(Class<Plugin> clazz, ClassLoader classPathClassLoader) {

        final List<Plugin> services = new ArrayList<>();
        //加载插件
        try {
            // ServiceLoader reads META-INF/services entries named after the interface through the
            // given loader and creates each provider with its no-argument constructor.
            ServiceLoader<Plugin> loader = ServiceLoader.load(clazz, classPathClassLoader);
            // Any Exception raised during iteration stops the loop; the providers added before it
            // are still returned, so the list may be partial or empty.
            loader.forEach(services::add);
        } catch (Exception ignore) {
        }

        return services;
    }


    /**
     * 增强插件能力
     */
    public <T extends Plugin> void enhancePluginAbility(List<PluginServicePostProcessor> pluginServicePostProcessorList, List<T> serviceList) {

        // Each post-processor receives the whole list, in processor-list order, so a later
        // processor sees whatever the earlier ones did to the same instances.
        pluginServicePostProcessorList.stream()
                .forEach(pluginSupport -> pluginSupport.initialization(serviceList));
    }

    public void unload() {
        // After this, the next load call falls back to the thread context class loader.
        this.pluginClassLoader = null;
    }

}
