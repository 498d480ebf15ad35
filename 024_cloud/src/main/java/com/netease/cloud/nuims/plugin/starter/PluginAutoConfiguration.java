/*
 * Spring configuration that supplies default beans for the plugin system: an HTTP template and a
 * plugin context. Each bean is created only when the application defines no bean of that type. The
 * plugin context combines a client context wrapping the HTTP template, a repository context, and a
 * properties context built from the configured plugin list. ConfigKeyPluginServicePostProcessor
 * later reads that properties context by plugin name.
 */
package com.netease.cloud.nuims.plugin.starter;

import com.netease.cloud.nuims.plugin.api.context.PluginContext;
import com.netease.cloud.nuims.plugin.core.context.GenericPluginContext;
import com.netease.cloud.nuims.plugin.core.context.client.GenericClientContext;
import com.netease.cloud.nuims.plugin.core.context.properties.GenericPropertiesContext;
import com.netease.cloud.nuims.plugin.core.context.repository.GenericRepositoryContext;
import com.netease.cloud.nuims.utils.OKHttpTemplate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import okhttp3.OkHttpClient;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(PluginConfigProperties.class)
public class PluginAutoConfiguration {

    @Resource
    private PluginConfigProperties pluginConfigProperties;

    @Bean
    @ConditionalOnMissingBean(OKHttpTemplate.class)
    public OKHttpTemplate okHttpTemplate() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        return new OKHttpTemplate(builder.build());
    }

    @Bean
    @ConditionalOnMissingBean(PluginContext.class)
    public PluginContext pluginContext(OKHttpTemplate okHttpTemplate) {

        GenericPluginContext pluginContext = new GenericPluginContext();
        pluginContext.setClientContext(new GenericClientContext(okHttpTemplate));
        pluginContext.setRepositoryContext(new GenericRepositoryContext());

        // Re-keys the configured plugins into a map from plugin name to that plugin's config map;
        // for example, an entry named sms with config {key=value} ends up as config.get("sms")
        // returning {key=value}.
        Iterator<String> pluginIterator = pluginConfigProperties.getList().keySet().iterator();

        Map<String, Map<String, String>> config = new HashMap<>();

        while (pluginIterator.hasNext()) {
            String pluginName = pluginIterator.next();

            PluginConfigProperties.Plugin plugin = pluginConfigProperties.getList().get(pluginName);

            config.put(pluginName, plugin.getConfig());
        }

        pluginContext.setPropertiesContext(new GenericPropertiesContext(config));

        return pluginContext;
    }

}
