/*
 * Supplies a gRPC NameResolver.Factory for the "nsf" scheme, backed by a DiscoveryClient held in a
 * static volatile field. Until setNsfDiscoveryClientResolverFactory has been called, each
 * resolution reports UNAVAILABLE. A resolver resolves once in start, then every five seconds on a
 * shared daemon timer that hops onto the channel's synchronization context so listener calls stay
 * serialized. refresh resolves immediately. Each result has one address per instance with a
 * positive port, with its labels and provider service name as attributes, plus a service config
 * that asks for the "nsf" load balancing policy.
 */
package com.netease.cloud.nsf.agent.nameresolver;

import com.netease.cloud.nsf.agent.constant.NsfGrpcConfigKeys;
import com.netease.cloud.nsf.agent.conversion.GrpcConverter;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import io.grpc.Attributes;
import io.grpc.EquivalentAddressGroup;
import io.grpc.NameResolver;
import io.grpc.Status;
import io.grpc.internal.GrpcAttributes;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;

/**
 * Holds the application's discovery client (handed over by the rewritten Eureka auto-configuration) and
 * serves the resolver factory of the "nsf" scheme: nsf:///name resolves to the gRPC addresses of the
 * instances of service name, each with its metadata and the provider service name as attributes, and
 * asks for the "nsf" load balancer.
 */
public class NsfDiscoveryClientResolverManager {
    private static final Logger logger = AgentLogFactory.getLogger(NsfDiscoveryClientResolverManager.class);

    public static final String NSF_SCHEME = "nsf";

    /**
     * Instances seen by the discovery client are looked up again at this period.
     */
    private static final long REFRESH_SECONDS = 5;

    /**
     * Volatile because the application thread sets it while resolver threads read it.
     */
    private static volatile DiscoveryClient discoveryClient;

    private static final NameResolver.Factory FACTORY = new NameResolver.Factory() {
        @Override
        public NameResolver newNameResolver(URI targetUri, NameResolver.Args args) {
            // Returning null tells gRPC this factory does not handle the URI's scheme.
            if (!NSF_SCHEME.equals(targetUri.getScheme())) {
                return null;
            }
            String path = targetUri.getPath();
            return new NsfNameResolver(path.startsWith("/") ? path.substring(1) : path, args);
        }

        @Override
        public String getDefaultScheme() {
            return NSF_SCHEME;
        }
    };

    private static ScheduledExecutorService timer;

    public static void setNsfDiscoveryClientResolverFactory(DiscoveryClient client) {
        discoveryClient = client;
    }

    public static NameResolver.Factory getNsfDiscoveryClientResolverFactory() {
        return FACTORY;
    }

    /**
     * Synchronized lazy creation makes all resolvers share a single timer thread; it is a daemon,
     * so it does not keep the JVM alive.
     */
    private static synchronized ScheduledExecutorService timer() {
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "nsf-grpc-name-resolver");
                t.setDaemon(true);
                return t;
            });
        }
        return timer;
    }

    static class NsfNameResolver extends NameResolver {
        private final String name;
        private final Args args;
        private Listener2 listener;
        private ScheduledFuture<?> refreshTask;

        NsfNameResolver(String name, Args args) {
            this.name = name;
            this.args = args;
        }

        @Override
        public String getServiceAuthority() {
            // The service name doubles as the channel's authority.
            return name;
        }

        @Override
        public void start(Listener2 listener) {
            this.listener = listener;
            // The first resolution runs right away on the caller's thread, before any timed
            // refresh.
            resolve();
            // The timer only schedules; the actual resolve runs in the synchronization context so
            // it cannot overlap refresh or other listener calls. The first timed run comes 5 s
            // after start.
            refreshTask = timer().scheduleWithFixedDelay(
                    () -> args.getSynchronizationContext().execute(this::resolve),
                    REFRESH_SECONDS, REFRESH_SECONDS, TimeUnit.SECONDS);
        }

        @Override
        public void refresh() {
            resolve();
        }

        @Override
        public void shutdown() {
            if (refreshTask != null) {
                // cancel(false) lets a refresh already running finish; it only stops later runs.
                refreshTask.cancel(false);
            }
        }

        private void resolve() {
            // Reads the volatile once, so a concurrent set cannot swap the client in the middle of
            // one resolution.
            DiscoveryClient client = discoveryClient;
            if (client == null) {
                listener.onError(Status.UNAVAILABLE.withDescription("no discovery client to resolve " + name));
                return;
            }
            List<ServiceInstance> instances;
            try {
                // Any runtime exception from the discovery client becomes an UNAVAILABLE error
                // carrying it as the cause.
                instances = client.getInstances(name);
            } catch (RuntimeException e) {
                listener.onError(Status.UNAVAILABLE.withDescription("resolving " + name).withCause(e));
                return;
            }
            List<EquivalentAddressGroup> groups = new ArrayList<>();
            for (Endpoint endpoint : GrpcConverter.serverlistToEndpoints(instances)) {
                String address = endpoint.getAddress();
                int port;
                try {
                    port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
                } catch (NumberFormatException e) {
                    port = -1;
                }
                // instances that serve no gRPC (no or a negative port) are skipped
                if (port <= 0) {
                    continue;
                }
                // The provider service name goes in a per-address config map so the balancer side
                // can read it from the address attributes.
                Map<String, String> config = new HashMap<>();
                config.put(NsfGrpcConfigKeys.PROVIDER_SERVICE_NAME, endpoint.getService());
                Attributes attributes = Attributes.newBuilder()
                        .set(NsfGrpcConfigKeys.NSF_GRPC_METADATA_KEY, endpoint.getLabels())
                        .set(NsfGrpcConfigKeys.NSF_GRPC_CONFIG_KEY, config)
                        .build();
                // The host comes from the original ServiceInstance, not from the endpoint's
                // address string.
                String host = ((ServiceInstance) endpoint.getPrototype()).getHost();
                groups.add(new EquivalentAddressGroup(new InetSocketAddress(host, port), attributes));
            }
            // No usable instance is an error, so the channel never receives an empty address list
            // from this resolver.
            if (groups.isEmpty()) {
                listener.onError(Status.UNAVAILABLE.withDescription("no gRPC instance of " + name));
                return;
            }
            logger.debug("resolved {} to {}", name, groups);
            // the channel takes the raw service config from the attributes and the parsed one beside it
            Map<String, ?> serviceConfig = Collections.singletonMap("loadBalancingPolicy", "nsf");
            listener.onResult(ResolutionResult.newBuilder().setAddresses(groups)
                    .setAttributes(Attributes.newBuilder()
                            .set(GrpcAttributes.NAME_RESOLVER_SERVICE_CONFIG, serviceConfig).build())
                    .setServiceConfig(args.getServiceConfigParser().parseServiceConfig(serviceConfig))
                    .build());
        }
    }
}
