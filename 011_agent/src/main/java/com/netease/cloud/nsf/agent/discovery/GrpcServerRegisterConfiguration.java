/*
 * Loads when Eureka and the gRPC server properties class are both present. After injection, it
 * shares the Eureka instance config across class loaders and writes the configured gRPC server
 * port into a Eureka metadata system property. It also registers a global gRPC server interceptor
 * for flow coloring, regardless of whether that config exists.
 */
package com.netease.cloud.nsf.agent.discovery;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;
import com.netease.cloud.nsf.agent.flowcolor.FlowColorServerInterceptor;
import com.netflix.appinfo.EurekaInstanceConfig;
import com.netflix.discovery.EurekaClient;

import javax.annotation.PostConstruct;

import net.devh.boot.grpc.server.config.GrpcServerProperties;
import net.devh.boot.grpc.server.interceptor.GlobalServerInterceptorConfigurer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.netflix.eureka.EurekaInstanceConfigBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
@EnableConfigurationProperties
@ConditionalOnClass({EurekaInstanceConfigBean.class, EurekaClient.class, GrpcServerProperties.class})
public class GrpcServerRegisterConfiguration {

    @Autowired
    EurekaInstanceConfigBean eurekaInstanceConfigBean;

    @Autowired(required = false)
    private EurekaInstanceConfig instance;

    @Autowired
    private GrpcServerProperties grpcProperties;

    @Autowired
    Environment environment;

    @PostConstruct
    public void init() {
        if (instance == null) {
            return;
        }
        // Stored before the port is read, so the config is shared even if reading the port fails.
        NsfCrossClassloaderData.setInstanceConfig(instance);
        int port = grpcProperties.getPort();
        String registerGrpcPort = String.valueOf(port);
        // The port is written as a string system property under the same key the client-only
        // configuration sets to "-1".
        System.setProperty("eureka.instance.metadataMap." + NsfConfigKeys.NSF_ORIG_GRPC_PORT, registerGrpcPort);
    }

    @Bean
    public GlobalServerInterceptorConfigurer nsfGlobalInterceptorConfigurerAdapter() {
        // Adds the flow-color interceptor to every gRPC service through the global interceptor
        // registry.
        return registry -> registry.addServerInterceptors(new FlowColorServerInterceptor());
    }

}
