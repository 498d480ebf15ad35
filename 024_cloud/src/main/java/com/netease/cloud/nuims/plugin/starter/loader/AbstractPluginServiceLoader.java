/*
 * Base for the plugin loaders that adds reloading of one plugin by name from the configured list.
 * reLoadService looks up the entry for pluginType and turns its path or url into a URL, with path
 * taking precedence. It then passes that URL to the inherited loadByURL; subclasses only name the
 * plugin class to load. An unknown name is logged and nothing is loaded.
 */
package com.netease.cloud.nuims.plugin.starter.loader;

import com.netease.cloud.nuims.plugin.api.Plugin;
import com.netease.cloud.nuims.plugin.api.exception.PluginException;
import com.netease.cloud.nuims.plugin.core.engine.PluginServiceLoader;
import com.netease.cloud.nuims.plugin.starter.PluginConfigProperties;
import com.netease.cloud.nuims.utils.OKHttpTemplate;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractPluginServiceLoader<T extends Plugin> extends PluginServiceLoader<T> {

    private final Logger log = LoggerFactory.getLogger(OKHttpTemplate.class);


    @Resource
    private PluginConfigProperties pluginConfigProperties;


    @Override
    public void reLoadService(String pluginType) {

        Map<String, PluginConfigProperties.Plugin> pluginHashMap = pluginConfigProperties.getList();
        PluginConfigProperties.Plugin plugin = pluginHashMap.get(pluginType);
        try {

            if (plugin != null) {
                log.info("start load {},detail={}", pluginType, plugin);
                URL url = null;
                if (StringUtils.isNotEmpty(plugin.getPath())) {

                    File file = new File(plugin.getPath());
                    url = file.toURI().toURL();

                } else if (StringUtils.isNotEmpty(plugin.getUrl())) {
                    url = new URL(plugin.getUrl());
                }

                try {
                    // A MalformedURLException from loading and one from building the URL are both
                    // rethrown as PluginException, the first carrying toString and the second only
                    // the message.
                    loadByURL(url);
                } catch (MalformedURLException e) {
                    throw new PluginException(e.toString());
                }
            } else {
                log.error("{} plugin config properties find failed", pluginType);
            }

        } catch (MalformedURLException e) {
            throw new PluginException(e.getMessage());
        }
    }


}
