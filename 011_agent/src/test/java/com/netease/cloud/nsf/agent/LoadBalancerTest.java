package com.netease.cloud.nsf.agent;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.StringValue;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.constant.NsfGrpcConfigKeys;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.manager.InformerManager;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;
import com.netease.cloud.nsf.agent.flowcolor.FlowColorServerInterceptor;
import com.netease.cloud.nsf.agent.nameresolver.NsfDiscoveryClientResolverManager;
import com.netease.cloud.nsf.agent.transformer.grpc.GrpcDataFlowInfoInterceptorConfiguration;

import io.grpc.EquivalentAddressGroup;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.NameResolver;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.SynchronizationContext;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;

/**
 * A client channel on nsf:///orders (agent resolver + "nsf" balancer + client interceptor) against two
 * gRPC servers with the agent's server interceptor, found through a discovery client.
 */
public class LoadBalancerTest {
    /**
     * A unary method, so the client interceptor waits for the request before creating the call,
     * and the divide rule can read its value field.
     */
    static final MethodDescriptor<StringValue, StringValue> WHO = MethodDescriptor.<StringValue, StringValue>newBuilder()
            .setType(MethodDescriptor.MethodType.UNARY).setFullMethodName("demo.Orders/Who")
            .setRequestMarshaller(ProtoUtils.marshaller(StringValue.getDefaultInstance()))
            .setResponseMarshaller(ProtoUtils.marshaller(StringValue.getDefaultInstance())).build();

    private static final List<Server> servers = new ArrayList<>();
    private static ManagedChannel channel;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("spring.application.name", "shop");
        List<ServiceInstance> instances = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            // Port 0 picks a free port; directExecutor runs the handler on the transport thread.
            Server server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", 0)).directExecutor()
                    .addService(ServerInterceptors.intercept(ServerServiceDefinition.builder("demo.Orders")
                            .addMethod(WHO, ServerCalls.asyncUnaryCall((request, response) -> {
                                // Replies "name:colour", e.g. "a:red"; with no colour, string
                                // concatenation writes "null".
                                response.onNext(StringValue.newBuilder()
                                        .setValue(name + ":" + GlobalContext.getFlowColor()).build());
                                response.onCompleted();
                            })).build(), new FlowColorServerInterceptor()))
                    .build().start();
            servers.add(server);
            Map<String, String> metadata = new HashMap<>();
            // The gRPC port goes into the instance metadata, and the version is what the divide
            // rule targets: a is v1, b is v2.
            metadata.put("gRPC.port", String.valueOf(server.getPort()));
            metadata.put("version", "a".equals(name) ? "v1" : "v2");
            instances.add(new DefaultServiceInstance("orders-" + name, "ORDERS", "127.0.0.1", 8080, false, metadata));
        }
        // a web-only instance: no gRPC port, never picked
        instances.add(new DefaultServiceInstance("orders-web", "ORDERS", "127.0.0.1", 8080, false, new HashMap<>()));
        NsfDiscoveryClientResolverManager.setNsfDiscoveryClientResolverFactory(new DiscoveryClient() {
            @Override
            public String description() {
                return "test";
            }

            @Override
            public List<ServiceInstance> getInstances(String serviceId) {
                // Only "orders" has instances; any other name gets an empty list, which the
                // resolver reports as UNAVAILABLE.
                return "orders".equals(serviceId) ? instances : new ArrayList<>();
            }

            @Override
            public List<String> getServices() {
                // The resolver only calls getInstances, so this is never needed here.
                return null;
            }
        });
        InformerManager.doSubcribe();
        // The factory and interceptor are set on the builder directly, since no Spring context
        // registers them in this test.
        channel = ManagedChannelBuilder.forTarget("nsf:///orders").usePlaintext()
                .nameResolverFactory(NsfDiscoveryClientResolverManager.getNsfDiscoveryClientResolverFactory())
                .intercept(new GrpcDataFlowInfoInterceptorConfiguration.DataFlowInfoClientInterceptor())
                .build();
    }

    @AfterClass
    public static void stop() {
        // Clears the router rule so that a failed test does not leave instances blacklisted.
        NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.DEFAULT_NSF_ROUTER, new HashMap<>());
        channel.shutdownNow();
        for (Server server : servers) {
            server.shutdownNow();
        }
    }

    private static String call() {
        return call("id-7");
    }

    private static String call(String request) {
        // The deadline makes a call whose pick is held or failing end within 5 s instead of
        // hanging.
        return ClientCalls.blockingUnaryCall(channel.newCall(WHO, io.grpc.CallOptions.DEFAULT.withDeadlineAfter(5, TimeUnit.SECONDS)),
                StringValue.newBuilder().setValue(request).build()).getValue();
    }

    private static TreeSet<String> callServers(int times, String request) {
        TreeSet<String> seen = new TreeSet<>();
        for (int i = 0; i < times; i++) {
            // Keeps only the server name before the colon, so the set shows which instances
            // answered.
            seen.add(call(request).split(":")[0]);
        }
        return seen;
    }

    @Test
    public void balancesOverInstancesAndFollowsPushedRoutingRule() {
        // Across four calls with no rules, both instances are expected to answer.
        assertEquals("[a, b]", callServers(4, "id-7").toString());

        // the control plane pushes a rule: every consumer blacklists instance a
        Map<String, String> rule = new HashMap<>();
        rule.put("nsf-default-router.ribbon.router.list", "r1");
        rule.put("r1.ribbon.router.type", "BLACK_LIST");
        rule.put("r1.ribbon.router.priority", "1");
        rule.put("r1.ribbon.router.matchType", "INSTANCE_IP");
        // matchContent "*" applies the rule to every caller; filterContent names server a by IP
        // and port.
        rule.put("r1.ribbon.router.matchContent", "*");
        rule.put("r1.ribbon.router.filterType", "INSTANCE_IP");
        rule.put("r1.ribbon.router.filterContent", "127.0.0.1:" + servers.get(0).getPort());
        NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.DEFAULT_NSF_ROUTER, rule);
        // With a blacklisted, every call lands on b.
        assertEquals("[b]", callServers(4, "id-7").toString());

        // a rule that leaves no instance fails the call instead of ignoring the rule
        rule.put("r1.ribbon.router.filterContent", "127.0.0.1:*");
        NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.DEFAULT_NSF_ROUTER, rule);
        try {
            // Fails with UNAVAILABLE from the picker's empty-filter branch.
            call();
            throw new AssertionError("call passed");
        } catch (io.grpc.StatusRuntimeException e) {
            assertEquals(Status.Code.UNAVAILABLE, e.getStatus().getCode());
        }
        NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.DEFAULT_NSF_ROUTER, new HashMap<>());
    }

    @Test
    public void dividesByRequestFieldToVersion() {
        // calls whose request value is "vip" go to version v2; the others to the instances no rule claims
        Map<String, String> rule = new HashMap<>();
        rule.put("nsf-default-divide.ribbon.divide.list", "d1");
        rule.put("d1.ribbon.divide.ruleType", "NAME_LIST");
        rule.put("d1.ribbon.divide.targetType", "TARGET_VERSION");
        rule.put("d1.ribbon.divide.paraType", "GRPC_PARA");
        // The rule reads the StringValue's value field of the request and sends names in the list
        // to version v2.
        rule.put("d1.ribbon.divide.paraName", "google.protobuf.StringValue.value");
        rule.put("d1.ribbon.divide.nameList", "vip,gold");
        rule.put("d1.ribbon.divide.targetServiceName", "orders");
        rule.put("d1.ribbon.divide.targetServiceVersion", "v2");
        NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.DEFAULT_NSF_DIVIDE, rule);
        try {
            // "vip" is in the name list, so calls go to b (v2); "id-7" is not, so calls go to a,
            // the instance no rule claims.
            assertEquals("[b]", callServers(4, "vip").toString());
            assertEquals("[a]", callServers(4, "id-7").toString());
        } finally {
            NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.DEFAULT_NSF_DIVIDE, new HashMap<>());
        }
    }

    @Test
    public void flowColourReachesServerThroughInterceptors() {
        // Set on the test thread, which starts the call, so the interceptor copies it into the
        // header.
        GlobalContext.setFlowColor("red");
        try {
            assertEquals("red", call().split(":")[1]);
        } finally {
            GlobalContext.remove();
        }
        // After remove the handler sees no colour, so the reply ends in "null".
        assertEquals("null", call().split(":")[1]);
    }

    @Test
    public void serverInterceptorColoursTheThreadThatRunsTheHandler() throws Exception {
        Metadata headers = new Metadata();
        headers.put(NsfGrpcConfigKeys.NSF_GRPC_FLOW_COLOR_HAEDER, "blue");
        AtomicReference<String> seen = new AtomicReference<>();
        ServerCall.Listener<StringValue> listener = new FlowColorServerInterceptor().interceptCall(null, headers,
                (call, h) -> new ServerCall.Listener<StringValue>() {
                    @Override
                    public void onHalfClose() {
                        seen.set(GlobalContext.getFlowColor());
                    }
                });
        // Delivers the request before the half close, as a unary call does.
        listener.onMessage(StringValue.getDefaultInstance());
        // a unary handler runs at half close, which the server's executor may run on another thread
        Thread other = new Thread(listener::onHalfClose);
        other.start();
        other.join();
        assertEquals("blue", seen.get());
    }

    /**
     * Builds the arguments for a resolver used outside a channel: failures in the synchronization
     * context become AssertionErrors, and the parser returns the raw map as the parsed config.
     */
    static NameResolver.Args args() {
        return NameResolver.Args.newBuilder().setDefaultPort(80).setProxyDetector(address -> null)
                .setSynchronizationContext(new SynchronizationContext((t, e) -> {
                    throw new AssertionError(e);
                }))
                .setServiceConfigParser(new NameResolver.ServiceConfigParser() {
                    @Override
                    public NameResolver.ConfigOrError parseServiceConfig(Map<String, ?> rawServiceConfig) {
                        return NameResolver.ConfigOrError.fromConfig(rawServiceConfig);
                    }
                }).build();
    }

    /**
     * The addresses the agent's resolver gives for nsf:///name.
     */
    static List<SocketAddress> resolve(String name) {
        // start resolves synchronously and shutdown then cancels the timed refresh, so the list
        // holds only the first result.
        NameResolver resolver = NsfDiscoveryClientResolverManager.getNsfDiscoveryClientResolverFactory()
                .newNameResolver(URI.create("nsf:///" + name), args());
        List<SocketAddress> addresses = new ArrayList<>();
        resolver.start(new NameResolver.Listener2() {
            @Override
            public void onResult(NameResolver.ResolutionResult result) {
                for (EquivalentAddressGroup group : result.getAddresses()) {
                    addresses.addAll(group.getAddresses());
                }
            }

            @Override
            public void onError(Status error) {
                // Any resolution error fails the calling test.
                throw new AssertionError(error);
            }
        });
        resolver.shutdown();
        return addresses;
    }
}
