/*
 * Runs the agent's registration and config sync against a real gRPC server on an ephemeral local
 * port. The server side pushes each incoming registration and sync request onto a queue, and the
 * test polls those queues with timeouts. The test reads system properties, then calls
 * GlobalConfigManager in start-up order. It expects a registration before and after the
 * application is up, then a full config sync that carries the agent id returned by registration.
 * The Hystrix map that comes back is delivered to a cross-loader subscriber.
 */
package com.netease.cloud.nsf.agent.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;
import com.netease.cloud.nsf.common.proto.AgentCommonResponse;
import com.netease.cloud.nsf.common.proto.AgentConfigGrpc;
import com.netease.cloud.nsf.common.proto.AgentConfigInfo;
import com.netease.cloud.nsf.common.proto.AgentInfo;
import com.netease.cloud.nsf.common.proto.AgentRegistryGrpc;
import com.netease.cloud.nsf.common.proto.HystrixConfig;
import com.netease.cloud.nsf.common.proto.ServiceInfo;

import io.grpc.Server;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The agent's control-plane client, started the way the agent starts it, against a control plane
 * built on the generated service bases and listening on an ephemeral local port.
 */
public class ConfigSyncServiceImplTest {

    /**
     * Serves as the agent home and jar and temp directories, so no files are left behind.
     */
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    /**
     * Requests arrive on gRPC server threads. These queues hand them to the test thread, where a
     * timed poll returns null if nothing came.
     */
    private final BlockingQueue<AgentInfo> registrations = new LinkedBlockingQueue<AgentInfo>();
    private final BlockingQueue<AgentConfigInfo> syncRequests = new LinkedBlockingQueue<AgentConfigInfo>();

    /**
     * A unary gRPC reply needs onNext followed by onCompleted, or the client keeps waiting.
     */
    private static void answer(StreamObserver<AgentCommonResponse> observer, AgentCommonResponse response) {
        observer.onNext(response);
        observer.onCompleted();
    }

    private Server startControlPlane() throws Exception {
        // Port 0 lets the OS choose a free port; server.getPort() reports the one actually bound.
        return NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", 0))
                .addService(new AgentRegistryGrpc.AgentRegistryImplBase() {
                    @Override
                    public void regAgent(AgentInfo request, StreamObserver<AgentCommonResponse> observer) {
                        registrations.add(request);
                        // The test later expects agentId "agent-1" in the sync request and project
                        // code "pc" in a system property.
                        answer(observer, AgentCommonResponse.newBuilder().setAgentId("agent-1").setCode(200)
                                .setTagInfo("success").setProjectId("p1").setProjectCode("pc").build());
                    }

                    @Override
                    public void reportServiceInfo(ServiceInfo request, StreamObserver<AgentCommonResponse> observer) {
                        answer(observer, AgentCommonResponse.newBuilder().setCode(200).build());
                    }
                })
                .addService(new AgentConfigGrpc.AgentConfigImplBase() {
                    @Override
                    public StreamObserver<AgentConfigInfo> syncConfiguration(final StreamObserver<AgentConfigInfo> observer) {
                        // A bidirectional stream: each config request is recorded and answered at
                        // once with a type "0" config holding Hystrix timeout 300.
                        return new StreamObserver<AgentConfigInfo>() {
                            @Override
                            public void onNext(AgentConfigInfo request) {
                                syncRequests.add(request);
                                observer.onNext(AgentConfigInfo.newBuilder().setConfigType("0")
                                        .setHystrixConfig(HystrixConfig.newBuilder().putConfig("timeout", "300")).build());
                            }

                            // Stream errors are ignored; a missing request then shows up as a null
                            // poll.
                            @Override
                            public void onError(Throwable t) {
                            }

                            @Override
                            public void onCompleted() {
                                observer.onCompleted();
                            }
                        };
                    }
                })
                .build().start();
    }

    @Test
    public void registersThenReceivesTheFullConfig() throws Exception {
        Server server = startControlPlane();
        BlockingQueue<Map<String, String>> hystrix = new LinkedBlockingQueue<Map<String, String>>();
        // The listener puts each Hystrix map the agent publishes under NSF_HYSTRIX onto a queue,
        // so the pushed config can be compared.
        NsfCrossClassLoaderDataManager.subscribe(NsfConfigKeys.NSF_HYSTRIX, hystrix::add);
        System.setProperty("nsf.application.name", "orders");
        System.setProperty("nsf.application.version", "1.0");
        System.setProperty("nsf.application.projectEnv", "dev");
        System.setProperty("nsf.type", "http");
        System.setProperty("nsf.server.enable", "true");
        System.setProperty("nsf.authority.accessKey", "ak");
        System.setProperty("nsf.authority.secretKey", "sk");
        // Uses the real bound port, so this has to come after the server starts.
        System.setProperty("nsf.server.address", "grpc://127.0.0.1:" + server.getPort());
        try {
            // The temporary folder is passed as all three directory arguments.
            GlobalConfigManager.initBasicParas("orders", home.getRoot().getPath(), "", home.getRoot().getPath(),
                    home.getRoot().getPath(), "main", "abc", null, null);
            GlobalConfigManager.setStartParas(new HashMap<String, Object>());
            GlobalConfigManager.setTargetAppClassLoader(getClass().getClassLoader());
            GlobalConfigManager.loadFileConfig();
            GlobalConfigManager.handleAppPreStart();

            // The first registration comes from handleAppPreStart and carries the name, version
            // and branch set up above.
            AgentInfo preRegistration = registrations.poll(10, TimeUnit.SECONDS);
            assertNotNull(preRegistration);
            assertEquals("orders", preRegistration.getName());
            assertEquals("1.0", preRegistration.getVersion());
            assertEquals("main", preRegistration.getGitBranch());
            // as when the application's register marker class loads
            GlobalConfigManager.handleAppPostStart();
            assertNotNull("registered again once the application is up", registrations.poll(10, TimeUnit.SECONDS));

            // Config type "0" together with agentId "agent-1" shows that the full sync uses the id
            // returned by registration.
            AgentConfigInfo fullSync = syncRequests.poll(10, TimeUnit.SECONDS);
            assertNotNull(fullSync);
            assertEquals("0", fullSync.getConfigType());
            assertEquals("agent-1", fullSync.getAgentId());
            assertEquals(Collections.singletonMap("timeout", "300"), hystrix.poll(10, TimeUnit.SECONDS));
            // The project code from the registration reply ends up as a JVM system property.
            assertEquals("pc", System.getProperty(NsfConfigKeys.NSF_ORIG_PROJECT_CODE));
        } finally {
            // In finally, the agent's gRPC side is stopped before the server, even when an
            // assertion fails.
            NsfCrossClassLoaderDataManager.stopGrpcService();
            server.shutdownNow();
        }
    }
}
