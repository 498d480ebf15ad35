/*
 * Registers the running application with a configuration server over gRPC, keeps a config stream
 * open and applies the settings pushed back on it. One worker thread, started by
 * handleAppPreStart, ticks once a second and drives a state machine held in agentConnectStatus. In
 * INIT it pre-registers, in REGISTERING it waits, in SYNC_CONFIG it uploads class info and opens
 * the config stream, in WORKING it sends heartbeats and reports, and in FAILBACK it re-registers
 * after a growing delay. gRPC callback threads, the shutdown hook and handleAppPreDestroy write
 * the same state field. handleAppPostStart must follow handleAppPreStart, because it waits on the
 * latch created there before making the full registration.
 */
package com.netease.cloud.nsf.agent.service.impl;

import com.netease.cloud.nsf.agent.arthas.ArthasStarter;
import com.netease.cloud.nsf.agent.arthas.IOUtils;
import com.netease.cloud.nsf.agent.arthas.SocketUtils;
import com.netease.cloud.nsf.agent.config.ConfigUpdater;
import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.config.beans.NsfTagNode;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfErrorLogInfo;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfServiceCallInfo;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.meta.NsfAgentInfo;
import com.netease.cloud.nsf.agent.service.IConfigSyncService;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netease.cloud.nsf.common.proto.AgentCommonResponse;
import com.netease.cloud.nsf.common.proto.AgentConfigGrpc;
import com.netease.cloud.nsf.common.proto.AgentConfigInfo;
import com.netease.cloud.nsf.common.proto.AgentInfo;
import com.netease.cloud.nsf.common.proto.AgentOfflineRequest;
import com.netease.cloud.nsf.common.proto.AgentRegistryGrpc;
import com.netease.cloud.nsf.common.proto.ArthasConfig;
import com.netease.cloud.nsf.common.proto.AuthenticationConfig;
import com.netease.cloud.nsf.common.proto.CallInfo;
import com.netease.cloud.nsf.common.proto.CallList;
import com.netease.cloud.nsf.common.proto.ClassInfo;
import com.netease.cloud.nsf.common.proto.ColorChainConfig;
import com.netease.cloud.nsf.common.proto.DivideConfig;
import com.netease.cloud.nsf.common.proto.FaultToleranceConfig;
import com.netease.cloud.nsf.common.proto.HystrixConfig;
import com.netease.cloud.nsf.common.proto.LoadBalancedConfig;
import com.netease.cloud.nsf.common.proto.LogInfo;
import com.netease.cloud.nsf.common.proto.LogList;
import com.netease.cloud.nsf.common.proto.PriorityRouteConfig;
import com.netease.cloud.nsf.common.proto.RateLimitConfig;
import com.netease.cloud.nsf.common.proto.RouterConfig;
import com.netease.cloud.nsf.common.proto.ServiceInfo;
import com.netease.cloud.nsf.common.proto.ServiceOnlineConfig;
import com.netease.cloud.nsf.common.proto.TurbineAddressConfig;
import com.netease.cloud.nsf.common.proto.containerInfo;
import com.netease.cloud.nsf.common.proto.tag;
import com.netease.cloud.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/***
 * 本机服务与NSF服务配对类
 */
public class ConfigSyncServiceImpl implements IConfigSyncService {
    private static Logger logger = AgentLogFactory.getLogger(ConfigSyncServiceImpl.class);

    private static final String EMPTY = "";

    // Heart beat request param
    private static final String CONFIG_TYPE_DEFAULT = "0";
    /**
     * Sent as the configType of heartbeat requests and checked on incoming messages, so heartbeat
     * replies are ignored instead of being applied as configuration.
     */
    private static final String CONFIG_TYPE_HEARTBEAT = "1";
    /**
     * Status values for class info uploads: every batch carries DOING except the one that reaches
     * the end of the class list, which carries FINISH.
     */
    private static final int REPORT_METHOD_DOING = 0;
    private static final int REPORT_METHOD_FINISH = -1;
    /**
     * Counts methods, not classes: a batch is sent once the method count added since the last send
     * reaches 100, so a single class with 150 methods is sent on its own.
     */
    private static final int UPLOAD_BATCH_SIZE = 100;
    /**
     * Slept before each class is added, so uploading 250 classes blocks the worker thread for at
     * least 125 seconds.
     */
    private static final long UPLOAD_INTERVAL = 500L;

    /**
     * Compared with the tagInfo field of the register response; any other text is logged as a tag
     * upload warning.
     */
    private final String GRPC_SUCCESS_RESP = "success";

    /**
     * Handle of the last attach process started from a pushed config; it is destroyed before
     * another one is started.
     */
    private volatile Process arthasProcess;

    /**
     * Shared state written by the worker thread, the gRPC callbacks, the shutdown hook and
     * handleAppPreDestroy; volatile so each thread sees the latest write.
     */
    private volatile AgentConnectStatus agentConnectStatus = AgentConnectStatus.INIT;

    /**
     * Number of FAILBACK ticks since the last completed registration; it selects the delay tier in
     * getDelayByRetryCount.
     */
    private int restartRetryCount = 0;
    /**
     * Number of FAILBACK ticks since the last re-registration attempt; compared with the current
     * delay.
     */
    private int restartWaitCount = 0;
    /**
     * Number of ticks spent in REGISTERING; reset by every register call, so the timeout is
     * measured from the latest attempt.
     */
    private int waitingResponseCount = 0;

    private NsfAgentInfo agentInfo;
    private ManagedChannel channel;
    private AgentRegistryGrpc.AgentRegistryStub registerStub;
    private AgentConfigGrpc.AgentConfigStub syncStub;
    /**
     * Request side of the current config stream. It stays null until the first
     * grpcSyncConfiguration, and heartbeats are skipped until then.
     */
    private StreamObserver<AgentConfigInfo> agentConfigInfoObserver = null;
    /**
     * Released by the register callbacks; handleAppPostStart blocks on it. It is created in the
     * start methods before any register call can complete.
     */
    private volatile CountDownLatch preRegistryWait;
    /**
     * Static, so it is shared by every instance; it is cleared once by handleAppPreDestroy and
     * ends the worker loop.
     */
    private static Boolean applicationRunning = true;
    /**
     * Response code that marks a registration as failed.
     */
    private static final int ERROR_RESP_CODE = 500;

    /**
     * These are thresholds on restartRetryCount in ticks, not waits themselves; the waits are 3,
     * 10 and 60 ticks.
     */
    private static final int FAST_RETRY_TIME_WAIT_SECONDS = 60;
    private static final int NORMAL_RETRY_TIME_WAIT_SECONDS = 300;
    /**
     * Deadline for every unary call; 4000 ms unless the static block below finds a numeric
     * override.
     */
    private static int GRPC_TIME_OUT_MILLISECONDS = 4000;

    /**
     * Only stores the agent data; no channel or thread exists until handleAppPreStart or
     * agentTestStart runs.
     */
    public ConfigSyncServiceImpl(NsfAgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }

    static {
        try {
            // A missing property makes parseInt throw NumberFormatException, so an absent or
            // non-numeric value keeps the 4000 ms default.
            GRPC_TIME_OUT_MILLISECONDS = Integer.parseInt(System.getProperty("nsf.grpc.timeout"));
        } catch (Exception e) {
            // keep default timeout
        }
    }

    /**
     * Response side of the config stream; the same instance is passed to every new stream opened
     * by grpcSyncConfiguration.
     */
    private StreamObserver<AgentConfigInfo> configInfoStreamObserver = new StreamObserver<AgentConfigInfo>() {

        @Override
        public void onNext(AgentConfigInfo agentConfigInfo) {
            if (CONFIG_TYPE_HEARTBEAT.equals(agentConfigInfo.getConfigType())) {
                logger.debug("Receive Server heart beat response ...");
                return;
            }
            logger.debug("Receive Config From Server With AgentId = " + agentConfigInfo.getAgentId());
            logger.debug(agentConfigInfo.toString());

            // Each section is applied only when its map is non-empty, so a message that leaves a
            // section out keeps the current settings for it.
            HystrixConfig hystrixConfig = agentConfigInfo.getHystrixConfig();
            if (!hystrixConfig.getConfigMap().isEmpty()) {
                ConfigUpdater.updateStaticConfig(NsfConfigKeys.NSF_HYSTRIX, hystrixConfig.getConfigMap());
            }

            RateLimitConfig rateLimitConfig = agentConfigInfo.getRateLimitConfig();
            if (!rateLimitConfig.getConfigMap().isEmpty()) {
                ConfigUpdater.updateStaticConfig(NsfConfigKeys.NSF_RATELIMIT, rateLimitConfig.getConfigMap());
            }

            FaultToleranceConfig faultToleranceConfig = agentConfigInfo.getFaultToleranceConfig();
            if (!faultToleranceConfig.getConfigMap().isEmpty()) {
                ConfigUpdater.updateStaticConfig(NsfConfigKeys.NSF_FAULTTOLERANCE, faultToleranceConfig.getConfigMap());
            }

            LoadBalancedConfig loadBalancedConfig = agentConfigInfo.getLoadBalancedConfig();
            if (!loadBalancedConfig.getConfigMap().isEmpty()) {
                ConfigUpdater.updateStaticConfig(NsfConfigKeys.NSF_LOADBALANCER, loadBalancedConfig.getConfigMap());
            }

            RouterConfig routerConfig = agentConfigInfo.getRouterConfig();
            if (!routerConfig.getConfigMap().isEmpty()) {
                ConfigUpdater.updateStaticConfig(NsfConfigKeys.DEFAULT_NSF_ROUTER, routerConfig.getConfigMap());
            }

            DivideConfig divideConfig = agentConfigInfo.getDivideConfig();
            if (!divideConfig.getConfigMap().isEmpty()) {
                ConfigUpdater.updateStaticConfig(NsfConfigKeys.DEFAULT_NSF_DIVIDE, divideConfig.getConfigMap());
            }

            ColorChainConfig colorChainConfig = agentConfigInfo.getColorChainConfig();
            if (!colorChainConfig.getConfigMap().isEmpty()) {
                ConfigUpdater.updateStaticConfig(NsfConfigKeys.DEFAULT_NSF_COLOR_CHAIN, colorChainConfig.getConfigMap());
            }

            // Service online settings are applied only when discovery is enabled and the service
            // type is not the literal in the check, compared without regard to case.
            if (GlobalConfigManager.isDiscoveryEnable()) {
                ServiceOnlineConfig serviceOnlineConfig = agentConfigInfo.getServiceOnlineConfig();
                if (!serviceOnlineConfig.getConfigMap().isEmpty() && !"dubbo"
                        .equalsIgnoreCase(agentInfo.getServiceType())) {
                    ConfigUpdater.updateStaticConfig(NsfConfigKeys.NSF_REGISTER, serviceOnlineConfig.getConfigMap());
                }
            }

            // Authentication and priority route entries are not stored through ConfigUpdater;
            // refreshInstanceInfo writes them into JVM system properties.
            AuthenticationConfig authenticationConfig = agentConfigInfo.getAuthenticationConfig();
            if (!authenticationConfig.getConfigMap().isEmpty()) {
                refreshInstanceInfo(authenticationConfig.getConfigMap());
            }

            PriorityRouteConfig priorityRouteConfig = agentConfigInfo.getPriorityRouteConfig();
            if (!priorityRouteConfig.getConfigMap().isEmpty()) {
                refreshInstanceInfo(priorityRouteConfig.getConfigMap());
            }

            TurbineAddressConfig monitorConfig = agentConfigInfo.getTurbineAddressConfig();
            if (!monitorConfig.getConfigMap().isEmpty()) {
                // The protobuf map is read-only, so it is copied before the update timestamp is
                // added to it.
                Map<String, String> configs = new HashMap<>(monitorConfig.getConfigMap());
                configs.put("turbine_last_updatetime", String.valueOf(System.currentTimeMillis()));
                ConfigUpdater.updateStaticConfig(NsfConfigKeys.NSF_TURBINE, configs);
            }

            ArthasConfig arthasConfig = agentConfigInfo.getArthasConfig();
            if (!arthasConfig.getConfigMap().isEmpty()) {
                // The part of the runtime name before '@' is taken as the pid; if it is not
                // numeric, the attach is abandoned for this message.
                String jvmName = ManagementFactory.getRuntimeMXBean().getName();
                String pidStr = jvmName.split("@")[0];
                Integer pid;
                // Defaults that the arthas.telnet.port and arthas.http.port system properties may
                // replace; a missing or non-numeric property keeps them.
                int telnetPort = 3658;
                int httpPort = 8563;
                try {
                    pid = Integer.parseInt(pidStr);
                } catch (Exception e) {
                    logger.error("failed start arthas, get pid error: " + pidStr, e);
                    return;
                }
                try {
                    telnetPort = Integer.parseInt(System.getProperty("arthas.telnet.port"));
                } catch (Exception e) {
                    // keep default telnet port
                }
                try {
                    httpPort = Integer.parseInt(System.getProperty("arthas.http.port"));
                } catch (Exception e) {
                    // keep default http port
                }

                // If this same process already listens on the telnet port, the attach is skipped.
                // A result of zero or below, or a different pid, falls through to the launch.
                int telnetPortPid = SocketUtils.findTcpListenProcess(telnetPort);
                if (telnetPortPid > 0 && pid == telnetPortPid) {
                    logger.info("The target process already listen port {}, skip attach.", telnetPort);
                    return;
                }

                // Only the value "1" starts a launch. Any other value leaves a running process
                // untouched, since the destroy call is inside this branch.
                if ("1".equals(arthasConfig.getConfigMap().get(NsfConfigKeys.NSF_ARTHAS_DIAGNOSTIC_SWITCH))) {
                    if (arthasProcess != null) {
                        arthasProcess.destroy();
                    }
                    String tunnelService = System.getProperty("nsf.tunnel.address");
                    // Without a tunnel address nothing is launched and any earlier process has
                    // already been destroyed above.
                    if (StringUtils.isEmpty(tunnelService)) {
                        logger.error("failed start arthas, tunnel server is empty");
                        return;
                    }
                    tunnelService = getTunnelServerInstance(tunnelService);
                    // Builds the java arguments: the core jar to run, the target pid, the loopback
                    // address, both ports, the core and agent jars from the agent jar directory,
                    // the resolved tunnel address and the agent id.
                    List<String> attachArgs = new ArrayList<String>();
                    attachArgs.add("-jar");
                    String agentHome = GlobalConfigManager.getAgentJarsDir();
                    attachArgs.add(new File(agentHome, "arthas-core.jar").getAbsolutePath());
                    attachArgs.add("-pid");
                    attachArgs.add(pidStr);
                    attachArgs.add("-target-ip");
                    attachArgs.add("127.0.0.1");
                    attachArgs.add("-telnet-port");
                    attachArgs.add(telnetPort + "");
                    attachArgs.add("-http-port");
                    attachArgs.add(httpPort + "");
                    attachArgs.add("-core");
                    attachArgs.add(new File(agentHome, "arthas-core.jar").getAbsolutePath());
                    attachArgs.add("-agent");
                    attachArgs.add(new File(agentHome, "arthas-agent.jar").getAbsolutePath());
                    attachArgs.add("-tunnel-server");
                    attachArgs.add(tunnelService);
                    attachArgs.add("-agent-id");
                    attachArgs.add(GlobalConfigManager.getAgentId());
                    logger.debug("Start arthas-core.jar args: " + attachArgs);
                    // The returned process is kept so that the next launch can destroy it first.
                    arthasProcess = ArthasStarter.start(attachArgs);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            logger.error("grpc error when sync config with nsf server");
            // A stream failure goes through handleError, which moves the state to FAILBACK or
            // EXIT; the worker later re-registers and opens a new stream.
            handleError(t);
        }

        @Override
        public void onCompleted() {
            logger.debug("Receive Config From Server");
        }
    };

    private String getTunnelServerInstance(String tunnelServer) {
        try {
            URI uri = new URI(tunnelServer);
            String urlStr = String.format("http://%s/instance", uri.getHost());
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            String instance = IOUtils.toString(connection.getInputStream());
            connection.disconnect();
            return tunnelServer.replace("nsf-tunnel-server", instance.split("\\.")[0]);
        } catch (Exception e) {
            logger.error("get tunnel-server instance error", e);
        }
        return tunnelServer;
    }

    /**
     * INVALID_ARGUMENT moves the state to EXIT, which ends the worker loop for good. Any other
     * error, including a null one, moves it to FAILBACK, so the worker retries.
     */
    private void handleError(Throwable t) {
        if (null != t) {
            logger.error("grpc running error: ", t);
            if (t.getCause() != null) {
                logger.error(t.getCause().getMessage());
            }
        }
        if (t instanceof StatusRuntimeException) {
            StatusRuntimeException ste = (StatusRuntimeException) t;
            if (ste.getStatus().getCode() == Status.Code.INVALID_ARGUMENT) {
                agentConnectStatus = AgentConnectStatus.EXIT;
                logger.error("Agent register failed, exit");
                return;
            }
        }
        agentConnectStatus = AgentConnectStatus.FAILBACK;
        // The delay is logged from the current restartRetryCount; the worker computes it again on
        // each tick.
        logger.debug("Config Service will restart after " + getDelayByRetryCount() + "s ...");
    }

    /**
     * Only logs and leaves the state alone, so a failed call info or error log report does not
     * trigger re-registration.
     */
    private void handleCommonError(Throwable t) {
        if (null != t) {
            logger.error("grpc running error: ", t);
            if (t.getCause() != null) {
                logger.error(t.getCause().getMessage());
            }
        }
    }

    /**
     * Used by the offline request sent from the shutdown hook; only a completed call shuts the
     * channel down, and an error is just logged.
     */
    private StreamObserver<AgentCommonResponse> offlineStreamObserver = new StreamObserver<AgentCommonResponse>() {
        @Override
        public void onNext(AgentCommonResponse value) {
            logger.debug("Offline to the server successfully !");
            logger.debug("Offline response message = " + formatResp(value));
        }

        @Override
        public void onError(Throwable t) {
            logger.error("grpc error when offline to server");
            logger.error(t.getMessage());

        }

        @Override
        public void onCompleted() {
            if (channel != null) {
                channel.shutdown();
            }
        }
    };

    /**
     * Unlike the call info and error log observers, a failure here goes through handleError, so a
     * failed class info upload sends the agent back to registration.
     */
    private StreamObserver<AgentCommonResponse> reportServiceStreamObserver = new StreamObserver<AgentCommonResponse>() {

        @Override
        public void onNext(AgentCommonResponse value) {
            logger.debug("Report Service to the server successfully !");
            logger.debug("Report Service response message = " + formatResp(value));
        }

        @Override
        public void onError(Throwable t) {
            logger.error("grpc error when report service to server");
            handleError(t);
        }

        @Override
        public void onCompleted() {
            logger.debug("Report Service Completed ! ");

        }
    };

    private StreamObserver<AgentCommonResponse> reportCallInfoStreamObserver = new StreamObserver<AgentCommonResponse>() {

        @Override
        public void onNext(AgentCommonResponse value) {
            logger.debug("Report Call Info to the server successfully !");
            logger.debug("Report Call Info response message = " + formatResp(value));
        }

        @Override
        public void onError(Throwable t) {
            logger.error("grpc error when report Call Info to server");
            handleCommonError(t);
        }

        @Override
        public void onCompleted() {
            logger.debug("Report Call Info Completed ! ");
        }
    };

    private StreamObserver<AgentCommonResponse> reportErrorLogStreamObserver = new StreamObserver<AgentCommonResponse>() {

        @Override
        public void onNext(AgentCommonResponse value) {
            logger.info("Report error log to the server successfully !");
            logger.info("Report error log response message = " + formatResp(value));
        }

        @Override
        public void onError(Throwable t) {
            logger.error("grpc error when report error log to server");
            handleCommonError(t);
        }

        @Override
        public void onCompleted() {
            logger.info("Report Error Log Completed ! ");
        }
    };

    /**
     * Sends the AgentInfo with the unary deadline. isPreRegister decides whether completion
     * advances to SYNC_CONFIG or releases the latch. test keeps the response out of
     * GlobalConfigManager, so the test loop does not persist ids.
     */
    private void grpcRegisterToServer(boolean isPreRegister, boolean test) {
        AgentInfo.Builder builder = getAgentInfoBuilder();
        // the secret key is left out of the log
        logger.info("grpc register with PreRegister = " + isPreRegister + ", message = "
            + formatResp(builder.clone().clearSkey()));
        // REGISTERING is set before the call, so the worker counts waiting ticks from here until a
        // callback changes the state.
        waitingResponseCount = 0;
        agentConnectStatus = AgentConnectStatus.REGISTERING;
        logger.info("grpc register is waiting response ... isPreRegister=" + isPreRegister);

        // Register to NSF Server
        registerStub.withDeadlineAfter(GRPC_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .regAgent(builder.build(), new StreamObserver<AgentCommonResponse>() {
                @Override
                public void onNext(AgentCommonResponse resp) {
                    // After a 500 response onCompleted still runs. Because the state is no longer
                    // REGISTERING, a non-pre call then counts the latch down instead of advancing.
                    if (resp.getCode() == ERROR_RESP_CODE) {
                        logger.error(resp.getMsg());
                        agentConnectStatus = AgentConnectStatus.FAILBACK;
                    } else {

                        logger.debug("Register to the server successfully !");
                        logger.debug("Register response message = "
                            + formatResp(resp.toBuilder().clearAccessSecret().build()));
                        // Stored on agentInfo so that later sync, report and offline messages
                        // carry the server-assigned id and project code.
                        agentInfo.setAgentId(resp.getAgentId());
                        agentInfo.setProjectCode(resp.getProjectCode());
                        if (!test) {
                            GlobalConfigManager.saveAgentId(resp.getAgentId());
                            GlobalConfigManager.saveServiceInfo(agentInfo.getServiceType(), resp.getProjectId(),
                                resp.getProjectCode(), resp.getServiceId(), resp.getServiceGroupId(),
                                resp.getServiceGroupName(), resp.getInstanceName(), resp.getAccessKey(),
                                resp.getAccessSecret(), resp.getIsAuthentication(), agentInfo.getProjectEnv());
                            GlobalConfigManager.saveOfflineInfo(resp.getServiceOffline());
                        }
                    }
                    // The tag result is checked for every response, failed or not.
                    if (!GRPC_SUCCESS_RESP.equals(resp.getTagInfo())) {
                        logger.warn("Application tags upload with warning:" + resp.getTagInfo());
                    } else {
                        logger.debug("Application tags upload successfully !!! ");
                    }
                }

                @Override
                public void onError(Throwable t) {
                    logger.error("grpc error when register to nsf server");
                    handleError(t);
                    // Only a pre-registration releases the latch on error, so handleAppPostStart
                    // can go on and try the full registration.
                    if (isPreRegister) {
                        preRegistryWait.countDown();
                    }
                }

                @Override
                public void onCompleted() {
                    // A completed call resets both counters, so the next FAILBACK period starts
                    // again at the 3-tick delay.
                    restartRetryCount = 0;
                    restartWaitCount = 0;
                    // Moves to SYNC_CONFIG only after a full registration whose state was not
                    // changed meanwhile; every other case releases the latch instead.
                    if (!isPreRegister && agentConnectStatus == AgentConnectStatus.REGISTERING) {
                        agentConnectStatus = AgentConnectStatus.SYNC_CONFIG;
                    } else {
                        preRegistryWait.countDown();
                    }
                }
            });
    }

    /**
     * Protobuf setters throw NullPointerException on null, so optional strings are turned into ""
     * before they are set.
     */
    private String safeGet(String s) {
        return s == null ? EMPTY : s;
    }

    /**
     * Builds the registration message from agentInfo. Project code and env are set only when
     * non-empty, and the type defaults to "http". Tags with a null value are sent with an empty
     * value, and tags with a null key are dropped with a warning.
     */
    private AgentInfo.Builder getAgentInfoBuilder() {
        AgentInfo.Builder builder = AgentInfo.newBuilder()
            .setAgentId(agentInfo.getAgentId())
            .setName(agentInfo.getAppName())
            .setRegistryId(agentInfo.getInstanceId())
            .setIp(agentInfo.getInstanceIp())
            .setPort(agentInfo.getAppPort())
            .setVersion(agentInfo.getAppVer())
            .setConfig(agentInfo.getConfig())
            .setAkey(agentInfo.getAccessKey())
            .setSkey(agentInfo.getSecretKey());
        if (!StringUtils.isEmpty(agentInfo.getProjectCode())) {
            builder.setProjectCode(agentInfo.getProjectCode());
        }
        if (!StringUtils.isEmpty(agentInfo.getProjectEnv())) {
            builder.setProjectEnv(agentInfo.getProjectEnv());
        }
        builder.setType(StringUtils.isEmpty(agentInfo.getServiceType()) ? "http" : agentInfo.getServiceType());
        // 构建应用标签
        if (agentInfo.getAppTags() != null) {

            List<tag> tags = new ArrayList<tag>();
            for (NsfTagNode tn : agentInfo.getAppTags()) {
                if (tn.key != null && tn.value != null) {
                    tags.add(tag.newBuilder().setKey(tn.key).setValue(tn.value).setType(safeGet(tn.type)).build());
                } else if (tn.key != null) {
                    tags.add(tag.newBuilder().setKey(tn.key).setValue(EMPTY).setType(safeGet(tn.type)).build());
                } else {
                    logger.warn("Found null key in tag, please check if missing key value pair ...");
                }
            }
            builder.addAllTags(tags);
        }
        // Container entries are all-or-nothing: all three are added only when pod name, namespace
        // and cluster id are all non-blank.
        if (!StringUtils.isAnyBlank(agentInfo.getPodName(), agentInfo.getNsName(), agentInfo.getClusterId())) {
            builder.addContainerInfos(containerInfo.newBuilder().setKey("name").setValue(agentInfo.getPodName()));
            builder.addContainerInfos(containerInfo.newBuilder().setKey("nsName").setValue(agentInfo.getNsName()));
            builder.addContainerInfos(containerInfo.newBuilder().setKey("clusterId").setValue(agentInfo.getClusterId()));
        }
        builder.setGitBranch(agentInfo.getGitBranch());
        builder.setGitCommit(agentInfo.getGitCommit());

        return builder;
    }

    /**
     * Joins the multi-line text form of a message into one log line, e.g. "code: 200\nmsg: ok\n"
     * becomes "{code: 200; msg: ok; }".
     */
    private String formatResp(Object s) {
        return s == null ? "null" : new StringBuilder("{").append(s.toString().replaceAll("\n", "; ")).append("}")
            .toString();
    }

    /**
     * Tells the server this agent id is going away; the completion callback of
     * offlineStreamObserver then shuts the channel down.
     */
    private void grpcOfflineToServer() {

        AgentOfflineRequest.Builder builder = AgentOfflineRequest.newBuilder();
        builder.setAgentId(agentInfo.getAgentId());
        registerStub.withDeadlineAfter(GRPC_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .offlineAgent(builder.build(), offlineStreamObserver);
    }

    private ThreadFactory shutdownThreadFactory = new ThreadFactoryBuilder()
        .setNameFormat("nsf-agent-grpc-shutdown-%d").build();
    /**
     * Registered by both start methods. It sets EXIT before sending the offline request, so the
     * worker loop stops at its next check.
     */
    private Thread shutdownHook = shutdownThreadFactory.newThread(new Runnable() {
        @Override
        public void run() {
            System.err.println("*** shutting down grpc Client since JVM is shutting down");
            agentConnectStatus = AgentConnectStatus.EXIT;
            grpcOfflineToServer();
            System.err.println("*** gRRC shut down");
        }
    });

    private ThreadFactory grpcWorkerThreadFactory = new ThreadFactoryBuilder()
        .setNameFormat("nsf-agent-grpc-worker-thread-%d").build();
    /**
     * Sleeps one second per iteration. timeTickCount keeps counting in every state, so the WORKING
     * schedules are ticks counted from thread start, not from entering WORKING.
     */
    private Thread grpcWorkerThread = grpcWorkerThreadFactory.newThread(new Runnable() {
        @Override
        public void run() {
            int timeTickCount = 0;
            while (applicationRunning && agentConnectStatus != AgentConnectStatus.EXIT) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timeTickCount++;
                // The register call sets REGISTERING at once, so INIT leads to only one
                // pre-registration.
                if (agentConnectStatus == AgentConnectStatus.INIT) {
                    // Pre Register agent to NSF Server ...
                    grpcRegisterToServer(true, false);
                } else if (agentConnectStatus == AgentConnectStatus.REGISTERING) {
                    // 设置超时时间 5分钟
                    waitingResponseCount++;
                    // After 300 one-second ticks without a state change, the attempt is given up
                    // and FAILBACK takes over.
                    if (waitingResponseCount >= 300) {
                        logger.error("Waiting grpc response timeout ……");
                        agentConnectStatus = AgentConnectStatus.FAILBACK;
                    }
                } else if (agentConnectStatus == AgentConnectStatus.SYNC_CONFIG) {
                    // Get configuration from NSF Server ...
                    waitingResponseCount = 0;
                    // WORKING is set before the uploads. grpcReportClassInfo blocks this thread
                    // for half a second per class, and a failure reported by a callback during
                    // that time can replace the state with FAILBACK.
                    agentConnectStatus = AgentConnectStatus.WORKING;
                    grpcReportClassInfo();
                    grpcSyncConfiguration();
                } else if (agentConnectStatus == AgentConnectStatus.WORKING) {
                    // Send heart beat package to NSF Server ...
                    if (timeTickCount % 45 == 0) {
                        grpcSyncHeartBeat();
                    }
                    // Report service call relation data
                    if (timeTickCount % 5 == 0 ) {
                        grpcReportCallRelationIfExist();
                    }

                    if (timeTickCount % 10 == 0) {
                        grpcReportErrorLogIfExist();
                    }
                } else if (agentConnectStatus == AgentConnectStatus.FAILBACK) {
                    // restartRetryCount grows on every FAILBACK tick, not once per attempt, so the
                    // tier moves with time spent failing.
                    restartRetryCount++;
                    restartWaitCount++;
                    // Register to NSF Server again with retry delay ...
                    if (restartWaitCount >= getDelayByRetryCount()) {
                        restartWaitCount = 0;
                        grpcRegisterToServer(false, false);
                    }
                } else {
                    logger.warn("agent grpc thread is exit ...");
                }

            }
            logger.debug("grpcWorkerThread exit ...");
        }
    });

    /**
     * Chooses the wait in ticks from restartRetryCount: up to 60 gives 3, up to 300 gives 10, and
     * beyond that 60. For example, the 61st failing tick already uses 10.
     */
    private int getDelayByRetryCount() {
        if (restartRetryCount <= FAST_RETRY_TIME_WAIT_SECONDS) {
            return 3;
        } else if (restartRetryCount <= NORMAL_RETRY_TIME_WAIT_SECONDS) {
            return 10;
        } else {
            return 60;
        }
    }

    private void grpcReportCallRelationIfExist() {
        // The map belongs to the target application's class loader. This method does not clear it,
        // so its entries are sent again on every 5-tick report while they remain.
        ConcurrentHashMap<String, NsfServiceCallInfo> serviceCallInfoList = NsfCrossClassLoaderDataManager
            .getServiceCallInfoList(GlobalConfigManager.getTargetAppClassLoader());
        if (serviceCallInfoList != null && serviceCallInfoList.size() > 0) {
            grpcReportCallInfoList(serviceCallInfoList);
        }
    }

    /**
     * Collects system properties whose key has the form nsf-error-<type>-<content> and whose value
     * has the form <first>-<last>. Each match is removed, so it is reported only once. The logs
     * are sorted by NsfErrorLogInfo's natural order before sending.
     */
    private void grpcReportErrorLogIfExist() {
        List<NsfErrorLogInfo> logs = new ArrayList<NsfErrorLogInfo>();
        Properties properties = System.getProperties();
        Iterator<Map.Entry<Object, Object>> iterator = properties.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            if (entry.getKey().toString().startsWith("nsf-error-")) {
                String errMsg = entry.getKey().toString().substring("nsf-error-".length());
                // Splits at the first hyphen after the prefix. For example, key
                // nsf-error-java.io.IOException-read failed with value 100-200 gives type
                // java.io.IOException, content IOException:read failed, first 100 and last 200.
                int index = errMsg.indexOf("-");
                String type = errMsg.substring(0, index);
                String[] folds = type.split("\\.");
                String className = folds[folds.length - 1];
                String content = errMsg.substring(index + 1);
                String[] times = entry.getValue().toString().split("-");
                logs.add(
                    new NsfErrorLogInfo(Long.parseLong(times[0]), Long.parseLong(times[1]), className + ":" + content,
                        type));
                // The entry set is backed by the system properties, so this removes the property
                // from the JVM itself.
                iterator.remove();
            }
        }
        if (logs.size() > 0) {
            Collections.sort(logs);
            grpcReportErrorLogInfoList(logs);
        }
    }

    @Override
    public void handleAppPreStart() {
        // Plaintext channel using the dns resolver on host:port; both stubs share it.
        channel = ManagedChannelBuilder.forTarget("dns:///" + agentInfo.getServerHost() + ":" + agentInfo
            .getServerPort()).usePlaintext().build();
        logger.debug("grpc connect server host = " + agentInfo.getServerHost() + " , port = " + agentInfo
            .getServerPort());
        registerStub = AgentRegistryGrpc.newStub(channel);
        syncStub = AgentConfigGrpc.newStub(channel);

        // Add shutdown Hook
        Runtime.getRuntime().addShutdownHook(shutdownHook);

        // just for eureka config
        GlobalConfigManager.setProjectIdForEureka(agentInfo.getProjectId(), agentInfo.getProjectCode(),
            agentInfo.getProjectEnv());

        // wait for register response ...
        preRegistryWait = new CountDownLatch(1);

        // grpc workerThread
        grpcWorkerThread.start();
    }

    /**
     * Blocks until the pre-registration completes or fails, then sends a full registration unless
     * shutdown has begun. An interrupt is printed and no registration is sent.
     */
    @Override
    public void handleAppPostStart() {
        try {
            preRegistryWait.await();
            if (agentConnectStatus != AgentConnectStatus.EXIT && applicationRunning) {
                grpcRegisterToServer(false, false);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a register-then-sync cycle repeatedly without the worker thread. The count and the
     * sleep between steps come from the nsf.test.threadTotalOperates and nsf.test.timeSleep
     * properties, with defaults of 100 each.
     */
    public void agentTestStart() throws Exception {
        channel = ManagedChannelBuilder.forTarget("dns:///" + agentInfo.getServerHost() + ":" + agentInfo
            .getServerPort()).usePlaintext().build();
        logger.info("grpc connect server host = " + agentInfo.getServerHost() + " , port = " + agentInfo
            .getServerPort() + "  " + channel.hashCode() + "@channecl: " + channel);
        registerStub = AgentRegistryGrpc.newStub(channel);
        syncStub = AgentConfigGrpc.newStub(channel);

        // Add shutdown Hook
        Runtime.getRuntime().addShutdownHook(shutdownHook);

        // wait for register response ...
        preRegistryWait = new CountDownLatch(1);
        int totalOperates = 100;
        try {
            totalOperates = Integer.parseInt(System.getProperty("nsf.test.threadTotalOperates"));
        } catch (Exception e) {
            // keep default operate count
        }
        int timeSleep = 100;
        try {
            timeSleep = Integer.parseInt(System.getProperty("nsf.test.timeSleep"));
        } catch (Exception e) {
            // keep default sleep time
        }
        int retry = 0;
        for (int i = 0; i < totalOperates; i++) {
            grpcRegisterToServer(true, true);
            preRegistryWait.await();
            // Each await consumes the latch, so a fresh one is needed before the next register
            // call.
            preRegistryWait = new CountDownLatch(1);
            TimeUnit.MILLISECONDS.sleep(timeSleep);
            if (agentConnectStatus == AgentConnectStatus.FAILBACK) {
                logger.error("[test] register error retry: " + ++retry);
                // Decrementing i repeats the iteration, so FAILBACK cycles do not count toward the
                // total; the config sync below still runs for them.
                i--;
            }
            grpcSyncConfiguration();
            TimeUnit.MILLISECONDS.sleep(timeSleep);
        }
    }

    /**
     * Sends one CallInfo per map entry, with this application as the source and the entry's target
     * service and version; nulls are sent as "".
     */
    private void grpcReportCallInfoList(ConcurrentHashMap<String, NsfServiceCallInfo> savedCallInfoMap) {
        CallList.Builder builder = CallList.newBuilder();
        builder.setAgentId(safeGet(agentInfo.getAgentId()));
        builder.setVersion(safeGet(agentInfo.getAppVer()));
        builder.setServiceName(safeGet(agentInfo.getAppName()));
        builder.setAkey(agentInfo.getAccessKey());
        builder.setSkey(agentInfo.getSecretKey());
        if (!StringUtils.isEmpty(agentInfo.getProjectCode())) {
            builder.setProjectCode(agentInfo.getProjectCode());
        }
        if (!StringUtils.isEmpty(agentInfo.getProjectEnv())) {
            builder.setProjectEnv(agentInfo.getProjectEnv());
        }
        List<CallInfo> callInfoList = new ArrayList<CallInfo>();
        for (String key : savedCallInfoMap.keySet()) {
            NsfServiceCallInfo callInfo = savedCallInfoMap.get(key);
            CallInfo.Builder callBuilder = CallInfo.newBuilder();
            callBuilder.setCallTime(callInfo.getCallTime());
            callBuilder.setSourceService(safeGet(agentInfo.getAppName()));
            callBuilder.setTargetService(safeGet(callInfo.getTargetService()));
            callBuilder.setSourceVersion(safeGet(agentInfo.getAppVer()));
            callBuilder.setTargetVersion(safeGet(callInfo.getTargetVersion()));
            callInfoList.add(callBuilder.build());
            logger.debug("Report service call relation, target service =" + callInfo.getTargetService() + ", version="
                + callInfo.getTargetVersion());
        }

        builder.addAllCallList(callInfoList);
        registerStub.withDeadlineAfter(GRPC_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .reportCallInfo(builder.build(), reportCallInfoStreamObserver);
    }

    /**
     * Sends the collected logs. Only the first entry whose content starts with the
     * DEADLINE_EXCEEDED prefix is kept; for example, three sorted timeout entries result in one
     * being sent.
     */
    private void grpcReportErrorLogInfoList(List<NsfErrorLogInfo> logs) {
        LogList.Builder builder = LogList.newBuilder();
        builder.setAgentId(safeGet(agentInfo.getAgentId()));
        builder.setVersion(safeGet(agentInfo.getAppVer()));
        builder.setInstanceName(safeGet(System.getProperty(NsfConfigKeys.INFO_NSF_INSTANCE_NAME)));
        if (!StringUtils.isEmpty(agentInfo.getProjectCode())) {
            builder.setProjectCode(agentInfo.getProjectCode());
        }
        if (!StringUtils.isEmpty(agentInfo.getProjectEnv())) {
            builder.setProjectEnv(agentInfo.getProjectEnv());
        }
        List<LogInfo> logInfoList = new ArrayList<LogInfo>();
        boolean hasGrpcTimeOut = false;
        for (NsfErrorLogInfo logInfo : logs) {
            if (logInfo.getContent().startsWith("StatusRuntimeException:DEADLINE_EXCEEDED:")) {
                if (hasGrpcTimeOut) {
                    continue;
                }
                hasGrpcTimeOut = true;
            }
            LogInfo.Builder logBuilder = LogInfo.newBuilder();
            logBuilder.setContent(logInfo.getContent());
            logBuilder.setType(logInfo.getExceptiontype());
            logBuilder.setFirst(logInfo.getFirstTime());
            logBuilder.setLast(logInfo.getLastTime());
            logInfoList.add(logBuilder.build());
        }

        builder.addAllLogList(logInfoList);
        registerStub.withDeadlineAfter(GRPC_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .reportErrorLogInfo(builder.build(), reportErrorLogStreamObserver);
    }

    private void grpcReportClassInfo() {
        // 收集托管类信息
        GlobalConfigManager.reportManagedInfo();
        // 读取配置类信息
        List<ClassInfo> managedClassInfoList = GlobalConfigManager.getManagedClassInfoList();
        // With an empty list, totalSize is 0, the inner loop never runs and the method returns
        // without any call.
        int totalSize = managedClassInfoList.size();
        int addedInTotal = 0;
        ServiceInfo.Builder builder = ServiceInfo.newBuilder();
        logger.debug("grpc report class and methods info with size = " + totalSize);
        // The inner loop adds classes until the batch's method count reaches 100 or the list ends,
        // sends, and breaks; this outer loop then resumes at the next class. For example, classes
        // with 40, 70 and 30 methods give a send after the second class and a FINISH send after
        // the third.
        while (true) {
            int addedPerBatch = 0;
            try {
                while (addedInTotal < totalSize) {
                    Thread.sleep(UPLOAD_INTERVAL);
                    builder.setAgentId(agentInfo.getAgentId());
                    builder.setVersion(agentInfo.getAppVer());
                    builder.setName(agentInfo.getAppName());
                    builder.setAkey(agentInfo.getAccessKey());
                    builder.setSkey(agentInfo.getSecretKey());
                    if (!StringUtils.isEmpty(agentInfo.getProjectCode())) {
                        builder.setProjectCode(agentInfo.getProjectCode());
                    }
                    if (!StringUtils.isEmpty(agentInfo.getProjectEnv())) {
                        builder.setProjectEnv(agentInfo.getProjectEnv());
                    }
                    ClassInfo batch = managedClassInfoList.get(addedInTotal);
                    addedPerBatch += batch.getMethodInfoList().size();
                    builder.addClazz(batch);
                    addedInTotal++;
                    // Send class info list
                    if (addedPerBatch >= UPLOAD_BATCH_SIZE || addedInTotal >= totalSize) {
                        // FINISH is set only when the last class has been added; every earlier
                        // send carries DOING.
                        builder.setStatus(addedInTotal >= totalSize ? REPORT_METHOD_FINISH : REPORT_METHOD_DOING);
                        registerStub.withDeadlineAfter(GRPC_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .reportServiceInfo(builder.build(), reportServiceStreamObserver);
                        break;
                    }
                }
                // Returns only once every class is added; an interrupted sleep is logged and the
                // loop goes on from the class reached.
                if (addedInTotal >= totalSize) {
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                logger.error(e.getMessage());
            }
        }
    }

    private void grpcSyncHeartBeat() {
        // No stream has been opened yet, so there is nothing to send the heartbeat on.
        if (null == agentConfigInfoObserver) {
            return;
        }
        try {
            doGrpcConfigSync(CONFIG_TYPE_HEARTBEAT);
        } catch (RuntimeException e) {
            // Cancel RPC
            agentConfigInfoObserver.onError(e);
            logger.error(e.getMessage());
        }
    }

    /**
     * Builds a request carrying the ids, version and type and writes it to the open stream; it
     * needs agentConfigInfoObserver to be set.
     */
    private void doGrpcConfigSync(String configSyncMsgType) {
        AgentConfigInfo.Builder builder = AgentConfigInfo.newBuilder();
        builder.setAgentId(agentInfo.getAgentId());
        builder.setRegistryId(agentInfo.getInstanceId());
        builder.setVersion(agentInfo.getAppVer());
        builder.setConfigType(configSyncMsgType);
        // Send config sync request
        agentConfigInfoObserver.onNext(builder.build());
    }

    /**
     * Half-closes the previous request stream, opens a new one whose replies go to
     * configInfoStreamObserver, and sends a default-type request on it.
     */
    private void grpcSyncConfiguration() {
        // End last configuration sync.
        if (agentConfigInfoObserver != null) {
            agentConfigInfoObserver.onCompleted();
        }
        // Send configuration to NSF Server
        try {
            agentConfigInfoObserver = syncStub.syncConfiguration(configInfoStreamObserver);
            doGrpcConfigSync(CONFIG_TYPE_DEFAULT);
        } catch (RuntimeException e) {
            // Cancel RPC
            if (agentConfigInfoObserver != null) {
                agentConfigInfoObserver.onError(e);
            }
            e.printStackTrace();
            logger.error(e.getMessage());
        }
    }

    /**
     * Each entry becomes a JVM-wide system property, replacing any existing property with the same
     * key.
     */
    private void refreshInstanceInfo(Map<String, String> authMap) {
        for (Map.Entry<String, String> entry : authMap.entrySet()) {
            System.setProperty(entry.getKey(), entry.getValue());
            // values may hold credentials, so only the key is logged
            logger.debug("Set system property: " + entry.getKey());
        }
    }

    /**
     * Stops the worker loop through both the flag and EXIT, then waits up to three seconds for the
     * channel to terminate. An interrupt during the wait is only logged.
     */
    @Override
    public void handleAppPreDestroy() {
        applicationRunning = false;
        agentConnectStatus = AgentConnectStatus.EXIT;
        if (this.channel != null) {
            try {
                this.channel.shutdown();
                this.channel.awaitTermination(3L, TimeUnit.SECONDS);
                logger.debug("grpc is shutdown successfully");
            } catch (InterruptedException e) {
                e.printStackTrace();
                logger.debug("grpc shutdown timeout");
            }
        }
    }

    public NsfAgentInfo getAgentInfo() {
        return agentInfo;
    }
}
