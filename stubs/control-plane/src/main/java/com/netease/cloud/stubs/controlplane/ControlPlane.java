// Stand-in (stubs/control-plane) for the agent's control plane; see the README.
package com.netease.cloud.stubs.controlplane;

import io.grpc.Server;
import io.grpc.netty.NettyServerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the agent's control plane, on 127.0.0.1: the gRPC services registry.AgentRegistry and
 * config.AgentConfig (built on the generated *ImplBase classes of 001_com) and the HTTP auth and boot-config API.
 * It keeps the registered agents, issues and checks tokens against its own store, logs what the agents report and
 * pushes the config maps of a properties file ("section.key=value", section = an AgentConfigInfo field such as
 * authenticationConfig) to every agent on its full sync and again whenever the file changes.
 *
 * <pre>java -jar control-plane-all.jar [--grpc-port 9090] [--http-port 9091] [--config file.properties]
 *     [--credential accessKey:secretKey]... [--token-ttl seconds]</pre>
 */
public class ControlPlane {

    final Store store;
    private final File configFile;
    private final Server grpcServer;
    private final HttpApi httpApi;
    private final AgentConfigService configService;
    private final ScheduledExecutorService watcher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "control-plane-config-watch");
        t.setDaemon(true);
        return t;
    });
    private volatile String configText;

    public ControlPlane(int grpcPort, int httpPort, File configFile, long tokenTtlMillis) throws IOException {
        this.store = new Store(tokenTtlMillis);
        this.configFile = configFile;
        this.configService = new AgentConfigService(store);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        this.grpcServer = NettyServerBuilder.forAddress(new InetSocketAddress(loopback, grpcPort))
                .addService(new AgentRegistryService(store))
                .addService(configService)
                .build();
        this.httpApi = new HttpApi(store, new InetSocketAddress(loopback, httpPort));
    }

    public ControlPlane start() throws IOException {
        reloadConfig();
        grpcServer.start();
        httpApi.start(grpcServer.getPort());
        watcher.scheduleWithFixedDelay(() -> {
            try {
                reloadConfig();
            } catch (Exception e) {
                log("config file unreadable: " + e);
            }
        }, 500, 500, TimeUnit.MILLISECONDS);
        log("gRPC AgentRegistry/AgentConfig on 127.0.0.1:" + grpcServer.getPort());
        log("HTTP auth and boot-config API on http://127.0.0.1:" + httpApi.getPort());
        return this;
    }

    public int getGrpcPort() {
        return grpcServer.getPort();
    }

    public int getHttpPort() {
        return httpApi.getPort();
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        watcher.shutdownNow();
        httpApi.stop();
        grpcServer.shutdownNow();
        try {
            grpcServer.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Replaces one config map (section: an AgentConfigInfo field, e.g. routerConfig) and pushes to every agent. */
    public synchronized void setConfig(String section, Map<String, String> config) {
        if (!AgentConfigService.isSection(section)) {
            throw new IllegalArgumentException("no AgentConfigInfo section " + section);
        }
        Map<String, Map<String, String>> sections = new TreeMap<>(store.config);
        sections.put(section, new LinkedHashMap<>(config));
        store.config = sections;
        configService.pushToAll();
    }

    /** Reads the config file; when its text changed, the new maps replace the old and go to every agent. */
    synchronized void reloadConfig() throws IOException {
        if (configFile == null || !configFile.isFile()) {
            return;
        }
        String text = new String(Files.readAllBytes(configFile.toPath()), "UTF-8");
        if (text.equals(configText)) {
            return;
        }
        configText = text;
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(configFile)) {
            properties.load(in);
        }
        Map<String, Map<String, String>> sections = new TreeMap<>();
        for (String name : properties.stringPropertyNames()) {
            int dot = name.indexOf('.');
            if (dot <= 0 || !AgentConfigService.isSection(name.substring(0, dot))) {
                log("config key ignored (no AgentConfigInfo section): " + name);
                continue;
            }
            sections.computeIfAbsent(name.substring(0, dot), k -> new LinkedHashMap<>())
                    .put(name.substring(dot + 1), properties.getProperty(name));
        }
        store.config = sections;
        log("config loaded from " + configFile + ": " + sections.keySet());
        configService.pushToAll();
    }

    static void log(String message) {
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [control-plane] " + message);
    }

    public static void main(String[] args) throws Exception {
        int grpcPort = 9090;
        int httpPort = 9091;
        File config = null;
        long ttlSeconds = 3600;
        Map<String, String> credentials = new ConcurrentHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            String value = args[i + 1];
            switch (args[i]) {
                case "--grpc-port": grpcPort = Integer.parseInt(value); break;
                case "--http-port": httpPort = Integer.parseInt(value); break;
                case "--config": config = new File(value); break;
                case "--token-ttl": ttlSeconds = Long.parseLong(value); break;
                case "--credential":
                    String[] pair = value.split(":", 2);
                    credentials.put(pair[0], pair.length > 1 ? pair[1] : "");
                    break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        ControlPlane controlPlane = new ControlPlane(grpcPort, httpPort, config, ttlSeconds * 1000);
        for (Map.Entry<String, String> c : credentials.entrySet()) {
            controlPlane.store.addCredential(c.getKey(), c.getValue(), "project");
        }
        controlPlane.start();
        Runtime.getRuntime().addShutdownHook(new Thread(controlPlane::stop));
        Thread.currentThread().join();
    }
}
