/*
 * A Spring configuration that subscribes to NSF register configuration and then exposes the "nsf"
 * load-balancer provider as a LoadBalancer.Factory bean.
 */
package com.netease.cloud.nsf.agent.loadbalancer;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.manager.InformerManager;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfConfigInformer;
import com.netflix.appinfo.ApplicationInfoManager;

import io.grpc.LoadBalancer;

import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class LoadbalancerConfiguration {
    @Bean
    public LoadBalancer.Factory loadbalancerFactory(){
        // Both subscription calls run as side effects of creating this bean, once for each time
        // Spring creates it.
        InformerManager.doSubcribe();

        // push received register config into the eureka instance metadata
        InformerManager
                .subcribe(NsfConfigKeys.NSF_REGISTER, new NsfConfigInformer() {
                    @Override
                    public void receivedConfig(Map<String,String> configMap) {
                        ApplicationInfoManager.getInstance().registerAppMetadata(configMap);
                    }
                });
        // The provider is returned as the factory, so gRPC channels using this bean get
        // DynamicalLoadBalancer instances.
        return new DynamicalLoadBalancerProvider();
    }
}
