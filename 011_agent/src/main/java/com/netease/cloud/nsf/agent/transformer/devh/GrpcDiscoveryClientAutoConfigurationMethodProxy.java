/*
 * Supplies the replacement body for the name resolver bean of the gRPC client's discovery
 * auto-configuration. It adds the NSF discovery resolver factory alongside the stock ones and
 * installs an nsf URI as the default mapper for channel names.
 */
package com.netease.cloud.nsf.agent.transformer.devh;

import com.netease.cloud.nsf.agent.nameresolver.NsfDiscoveryClientResolverManager;
import com.netease.cloud.thirdparty.com.google.common.collect.ImmutableList;

import io.grpc.NameResolver;
import io.grpc.NameResolverProvider;

import java.net.URI;
import java.util.List;
import java.util.function.Function;

import net.devh.boot.grpc.client.config.GrpcChannelsProperties;
import net.devh.boot.grpc.client.nameresolver.CompositeNameResolverFactory;
import net.devh.boot.grpc.client.nameresolver.ConfigMappedNameResolverFactory;
import net.devh.boot.grpc.client.nameresolver.DiscoveryClientResolverFactory;

public class GrpcDiscoveryClientAutoConfigurationMethodProxy {

    public static final Function<String, URI> NSF_DEFAULT_URI_MAPPER = clientName -> URI.create("nsf:///" + clientName);

    public static NameResolver.Factory grpcNameResolverProviderWithDiscoveryProxy(
            final GrpcChannelsProperties channelProperties,
            final DiscoveryClientResolverFactory discoveryClientResolverFactory) {
        // Factories are listed in this order: the discovery-client factory, then the registered
        // providers, then the NSF factory. The NSF factory is read from
        // NsfDiscoveryClientResolverManager, which the hook added to
        // EurekaClientAutoConfiguration.discoveryClient feeds. Guava's ImmutableList rejects a
        // null element with NullPointerException.
        List<NameResolver.Factory> factories = ImmutableList.<NameResolver.Factory>builder()
                .add(discoveryClientResolverFactory)
                .add(NameResolverProvider.asFactory())
                .add(NsfDiscoveryClientResolverManager.getNsfDiscoveryClientResolverFactory())
                .build();
        return new ConfigMappedNameResolverFactory(channelProperties,
                new CompositeNameResolverFactory("discovery", factories), NSF_DEFAULT_URI_MAPPER);
    }
}
