/*
 * Spring lifecycle bean that loads all configured plugins when the context starts and unloads them
 * on stop. start turns each configured plugin into a URL, either from a local path that exists or
 * from a URL string. It then loads function, sync and auth plugins from those URLs; if no URL
 * results, each loader instead loads by dependency. Either way, a PluginLoaderFinishedEvent is
 * published afterwards, using the context reference set through ApplicationContextAware.
 */
package com.netease.cloud.nuims.plugin.starter;

import com.netease.cloud.nuims.plugin.api.context.PluginContext;
import com.netease.cloud.nuims.plugin.api.exception.PluginException;
import com.netease.cloud.nuims.plugin.starter.loader.AuthServiceLoader;
import com.netease.cloud.nuims.plugin.starter.loader.FunctionLoader;
import com.netease.cloud.nuims.plugin.starter.loader.SyncServiceLoader;
import com.netease.cloud.nuims.utils.OKHttpTemplate;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.SmartLifecycle;
import org.springframework.stereotype.Service;

@Service
@ConditionalOnClass(PluginContext.class)
public class PluginBootstrapService implements SmartLifecycle, ApplicationContextAware {

    private final Logger log = LoggerFactory.getLogger(OKHttpTemplate.class);

    private ApplicationContext applicationContext;

    @Resource
    private PluginConfigProperties pluginConfigProperties;

    @Resource
    private AuthServiceLoader authServiceLoader;

    @Resource
    private SyncServiceLoader syncServiceLoader;


    @Resource
    private FunctionLoader functionLoader;

    /**
     * 启动所有插件加载引擎_urls of plugin will be load
     */
    @Override
    public void start() {

        Map<String, PluginConfigProperties.Plugin> pluginHashMap = pluginConfigProperties.getList();

        Iterator<String> iterator = pluginHashMap.keySet().iterator();

        List<URL> urls = new ArrayList<>();

        while (iterator.hasNext()) {
            String pluginName = iterator.next();
            PluginConfigProperties.Plugin plugin = pluginHashMap.get(pluginName);

            log.info("start load " + pluginName + " {}", plugin.toString());

            try {
                // A non-empty path takes precedence over url, and an entry with both empty adds
                // nothing.
                if (StringUtils.isNotEmpty(plugin.getPath())) {

                    File file = new File(plugin.getPath());

                    // A missing file is logged and skipped rather than failing startup, so the
                    // remaining plugins still load.
                    if (file.exists()) {

                        urls.add(file.toURI().toURL());
                    } else {
                        log.error("plugin load failed because path not exists -> {} ", plugin);
                    }
                } else if (StringUtils.isNotEmpty(plugin.getUrl())) {
                    urls.add(new URL(plugin.getUrl()));
                }

            } catch (MalformedURLException e) {
                // A malformed url string aborts the whole start, rethrown as PluginException
                // carrying only the message.
                throw new PluginException(e.getMessage());
            }
        }

        // Example: two entries whose paths both point to missing files leave the list empty, so
        // every loader falls back to dependency loading.
        if (urls.isEmpty()) {
            loadAllComponentByDependency();
        } else {
            loadAllComponents(urls.toArray(new URL[0]));
        }

        //发出插件加载完毕事件
        applicationContext.publishEvent(new PluginLoaderFinishedEvent());
    }


    /**
     * Loads function, sync and auth plugins in that order from the same URL set, whereas
     * dependency loading runs auth first.
     */
    private void loadAllComponents(URL[] pluginURLs) {

        try {
            if (pluginURLs.length > 0) {

                //load function
                functionLoader.loadByURL(pluginURLs);
                //load user
                syncServiceLoader.loadByURL(pluginURLs);
                //load auth
                authServiceLoader.loadByURL(pluginURLs);
            }

        } catch (MalformedURLException e) {
            throw new PluginException(e.toString());
        }
    }

    /**
     * 根据依赖方式加载所有服务组件
     */
    private void loadAllComponentByDependency() {

        //load auth
        authServiceLoader.loadByDependency();
        //load user
        syncServiceLoader.loadByDependency();
        //load function
        functionLoader.loadByDependency();
    }

    /**
     * 停止所有插件加载引擎unloadAll plugin
     */
    @Override
    public void stop() {

        // Unloading runs function, sync, then auth, the reverse of the dependency-loading order.
        functionLoader.unloadAll();

        syncServiceLoader.unloadAll();

        authServiceLoader.unloadAll();
    }

    @Override
    public int getPhase() {
        // The highest phase makes this bean start after other phased lifecycle beans and stop
        // before them.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }


}
