/*
 * Holds the plugins of one interface type, keyed by their name(), and hands them out on request.
 * Subclasses name the interface through targetPluginClass. The load methods each build a
 * PluginEngine for a path, URLs or the classpath, then pass every found plugin through
 * post-processors built from the injected pluginContext before registering it. getService can also
 * write configuration strings into fields marked @ConfigKey. Registered instances are shared, so
 * changes made through getService are seen by every caller.
 */
package com.netease.cloud.nuims.plugin.core.engine;

import cn.hutool.core.util.ReflectUtil;

import com.netease.cloud.nuims.plugin.api.Plugin;
import com.netease.cloud.nuims.plugin.api.annotations.ConfigKey;
import com.netease.cloud.nuims.plugin.api.context.PluginContext;
import com.netease.cloud.nuims.plugin.core.support.PluginServicePostProcessor;
import com.netease.cloud.nuims.plugin.core.support.PluginServiceSupportProcessorHelper;
import com.netease.cloud.nuims.utils.OKHttpTemplate;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 插件工厂
 * 通过getService获取相应的服务接口实现类
 */
public abstract class PluginServiceLoader<T extends Plugin> {

    /**
     * Log lines from this class appear under the OKHttpTemplate logger name, so that logger's
     * level controls them.
     */
    private Logger log = LoggerFactory.getLogger(OKHttpTemplate.class);

    /**
     * key: 服务名称
     * value: 服务实现
     */
    protected HashMap<String, T> serviceHashMap = new HashMap<>();


    @Resource
    protected PluginContext pluginContext;

    public T getService(String type) {
        // Version 0 never exceeds a loaded version's absolute value, so this only triggers a
        // reload when the type is missing.
        return getService(type, 0);
    }

    /**
     * 获取实现类，通过版本获取，如果获取不到去插件加载器重新获取
     *
     * @param type           服务名称
     * @param serviceVersion 版本号
     * @return 实现类
     */
    public T getService(String type, int serviceVersion) {

        T service = serviceHashMap.get(type);
        // Versions are compared by absolute value: with version 1 loaded, a request for 2 or -2
        // triggers a reload, while a request for 1 or -1 does not.
        if (Objects.isNull(service) || Math.abs(serviceVersion) > Math.abs(service.version())) {
            // The base reLoadService does nothing, so without a subclass override the second
            // lookup returns the same result as the first.
            reLoadService(type);
            service = serviceHashMap.get(type);
            if (Objects.isNull(service)) {
                // The missing service is only logged; null is returned and callers must handle it.
                log.error(type + "Service not support");
            }
        }
        return service;
    }

    /**
     * 获取自动注入配置的实现类
     *
     * @param type         服务名称
     * @param parameterMap key-value对
     * @return 实现类
     */
    public T getService(String type, Map<String, String> parameterMap) {
        return getService(type, 0, parameterMap);
    }

    /**
     * 获取自动注入配置的实现类
     *
     * @param type           服务名称
     * @param serviceVersion 版本号
     * @param parameterMap   key-value对
     * @return 实现类
     */
    public T getService(String type, int serviceVersion, Map<String, String> parameterMap) {
        T service = this.getService(type, serviceVersion);
        // A null parameter map skips injection and returns the service unchanged.
        if (Objects.nonNull(service) && Objects.nonNull(parameterMap)) {
            //为@ConfigKey字段注入配置值
            Field[] fields = ReflectUtil.getFields(service.getClass());
            if (ArrayUtils.isNotEmpty(fields)) {
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    ConfigKey configKey = field.getAnnotation(ConfigKey.class);
                    if (Objects.nonNull(configKey)) {
                        String value = parameterMap.get(configKey.value());
                        // Null or empty values are skipped, so a field keeps its earlier value,
                        // which may have been injected by an earlier call.
                        if (StringUtils.isNotEmpty(value)) {
                            log.debug("auto-wire @configKey,serviceName={},{}={}", service.name(), configKey.value(), value);
                            // Writes into the cached, shared instance, so the value stays for
                            // every later caller of this type until it is overwritten.
                            ReflectUtil.setFieldValue(service, field, value);
                        }
                    }
                }
            }
        }
        return service;
    }

    /**
     * 解析@ConfigKey注解
     */
    private List<String> getConfigKey(Class clazz) {
        // Gathers the @ConfigKey names of a class's fields in field order, or an empty list when
        // the class is null; used for the load log line and the public lookup.
        List<String> configKeys = new ArrayList<>();
        if (Objects.nonNull(clazz)) {
            Field[] fields = ReflectUtil.getFields(clazz);

            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                ConfigKey configKey = field.getAnnotation(ConfigKey.class);
                if (Objects.nonNull(configKey)) {
                    configKeys.add(configKey.value());
                }
            }
        }

        return configKeys;
    }

    public List<String> getConfigKey(String type) {
        // Reads only the registered map without trying a reload, so the type must already be
        // loaded.
        T service = serviceHashMap.get(type);
        return this.getConfigKey(service.getClass());
    }

    public Map<String, T> getServiceHashMap() {
        return serviceHashMap;
    }

    /**
     * 其他可加载路径加载接口，如需要，则需要继承后自己实现
     */
    public void reLoadService(String type) {

    }

    /**
     * 从指定jar目录加载class文件
     */

    public void loadByPath(String path) {
        // The path is handed to PluginEngine.create, which wraps it in a File.
        this.loadFromSPI(PluginEngine.create(path));
    }

    public void loadByURL(URL[] url) throws MalformedURLException {
        this.loadFromSPI(PluginEngine.create(url));
    }

    public void loadByURL(URL url) throws MalformedURLException {
        this.loadFromSPI(PluginEngine.create(new URL[]{url}));
    }

    public void loadByDependency() {
        this.loadFromSPI(PluginEngine.create());
    }

    /**
     * 通过SPI加载目标插件类
     */
    protected void loadFromSPI(PluginEngine engine) {

        // The double cast lets the Class<T> of the subclass be passed where the engine expects
        // Class<Plugin>.
        List<Plugin> serviceList = engine.load((Class<Plugin>) (Class) this.targetPluginClass());

        if (Objects.nonNull(serviceList) && !serviceList.isEmpty()) {

            //注入核心上下文
            List<PluginServicePostProcessor> pluginServicePostProcessorList = PluginServiceSupportProcessorHelper.getSystemSupportList(pluginContext);

            //增强插件能力
            engine.enhancePluginAbility(pluginServicePostProcessorList, serviceList);

            // Registration happens after post-processing, so stored instances are already
            // enhanced; a plugin whose name() matches an existing entry replaces it.
            serviceList.forEach(service -> {
                serviceHashMap.put(service.name(), (T) service);
                log.info("loader plugin success : serviceName={}, serviceClass={}, serviceVersion={},configKeys={}", service.name(), service.getClass().getSimpleName(), service.version(), getConfigKey(service.getClass()));
            });
        }
    }

    /**
     * 目标加载类类型
     */
    public abstract Class<T> targetPluginClass();

    public void unload(String type) {
        // The remaining plugins are logged afterwards, so the log shows what is still active.
        serviceHashMap.remove(type);
        this.print();
    }

    public void unloadAll() {
        // Only the registry is cleared; the engines and class loaders used for loading are not
        // kept here.
        serviceHashMap.clear();
    }

    public void print() {
        // Logs one line for each registered plugin, in HashMap order, which is not load order.
        Iterator<String> loginTypeIterator = serviceHashMap.keySet().iterator();
        while (loginTypeIterator.hasNext()) {
            T service = serviceHashMap.get(loginTypeIterator.next());
            log.info("active plugins,serviceName={}, serviceClass={}, serviceVersion={}", service.name(), service.getClass().getSimpleName(), service.version());
        }
    }

}
