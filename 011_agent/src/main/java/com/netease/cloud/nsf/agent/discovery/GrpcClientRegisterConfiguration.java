/*
 * Loads only when the Eureka classes are present and the gRPC server properties class is absent.
 * After injection, it writes a Eureka instance metadata system property for the original gRPC
 * port. It does this only when an EurekaInstanceConfig bean exists.
 */
package com.netease.cloud.nsf.agent.discovery;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netflix.appinfo.EurekaInstanceConfig;
import com.netflix.discovery.EurekaClient;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.netflix.eureka.EurekaInstanceConfigBean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
@EnableConfigurationProperties
@ConditionalOnClass({EurekaInstanceConfigBean.class, EurekaClient.class})
@ConditionalOnMissingClass("net.devh.boot.grpc.server.config.GrpcServerProperties")
public class GrpcClientRegisterConfiguration {

    @Autowired
    EurekaInstanceConfigBean eurekaInstanceConfigBean;

    @Autowired(required = false)
    private EurekaInstanceConfig instance;

    @Autowired
    Environment environment;

    @PostConstruct
    public void init() {
        // The instance config is optional; without it, no metadata property is written.
        if (instance == null) {
            return;
        }
        // Writes the fixed value "-1" to the same metadata key that the gRPC server configuration
        // fills with the real port.
        String registerGrpcPort = "-1";
        System.setProperty("eureka.instance.metadataMap." + NsfConfigKeys.NSF_ORIG_GRPC_PORT, registerGrpcPort);
    }

}
