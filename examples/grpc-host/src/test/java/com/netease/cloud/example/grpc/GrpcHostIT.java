/*
 * Runs the control plane, a Eureka server and two agent-instrumented grpc-server instances as
 * separate JVMs, then sends Forward calls to the first instance and checks which instances answer.
 * start() picks ports and launches the processes, recording each so stop() can kill them. The
 * processes come up and register on their own schedule, so checks go through waitFor, which polls
 * every 500 ms for up to two minutes. The routing rule reaches the agents by rewriting the config
 * file the test handed to the control plane.
 */
package com.netease.cloud.example.grpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.StringValue;

import io.grpc.CallOptions;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.MetadataUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * End to end: the control-plane stand-in, the Eureka server and two instances of grpc-server with the agent
 * (nsf.type=grpc). A Forward call to the first instance goes on through the agent's nsf resolver and balancer
 * to either instance, with the caller's flow colour; a routing rule pushed by the control plane takes the first
 * instance out.
 */
public class GrpcHostIT {

    /**
     * Holds the control-plane config, one agent copy per instance and every process log; JUnit
     * deletes it after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Every launched process, so stop() can kill them even when a later start in the setup fails.
     */
    private final List<Process> processes = new ArrayList<>();
    private File config;
    private int eurekaPort;
    private int[] grpcPorts;
    private int[] webPorts;

    @Before
    public void start() throws Exception {
        // Ports are chosen up front because each child is told them on its command line.
        int cpGrpc = freePort();
        int cpHttp = freePort();
        eurekaPort = freePort();
        config = temp.newFile("control-plane.properties");
        // The control plane gets both of its ports, the config file it reads rules from and a
        // credential string.
        start("control-plane", "-jar", System.getProperty("control-plane.jar"), "--grpc-port", "" + cpGrpc,
                "--http-port", "" + cpHttp, "--config", config.getPath(), "--credential", "grpc-host-ak:grpc-host-sk");
        // The same application jar as the instances, made into the Eureka server by the profile.
        start("eureka", "-jar", System.getProperty("app.jar"), "--spring.profiles.active=eureka",
                "--server.port=" + eurekaPort);
        grpcPorts = new int[2];
        webPorts = new int[2];
        for (int i = 0; i < 2; i++) {
            grpcPorts[i] = freePort();
            webPorts[i] = freePort();
            // one agent home each: the agent unpacks its jars beside itself
            File agentJar = new File(temp.newFolder("agent" + i), "nsf-agent.jar");
            Files.copy(new File(System.getProperty("agent.jar")).toPath(), agentJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The agent, the control-plane and authority addresses and the registry URL are JVM
            // options and must come before -jar; the arguments after the jar go to Spring.
            start("grpc-server" + i, "-javaagent:" + agentJar.getPath() + "=grpc-host",
                    "--add-opens", "java.base/java.net=ALL-UNNAMED",
                    "-Dnsf.server.address=grpc://127.0.0.1:" + cpGrpc,
                    "-Dnsf.authority.server=http://127.0.0.1:" + cpHttp,
                    "-Dnsf.registry.address=http://127.0.0.1:" + eurekaPort + "/eureka/",
                    "-jar", System.getProperty("app.jar"),
                    "--server.port=" + webPorts[i], "--grpc.server.port=" + grpcPorts[i]);
        }
    }

    @After
    public void stop() throws Exception {
        for (Process process : processes) {
            // Waits up to ten seconds for each killed process to exit, so its ports and log file
            // are released.
            process.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void routesColouredCallsOverEurekaInstances() throws Exception {
        // The answers Who builds, spring.application.name plus the gRPC port, e.g.
        // grpc-server:50051 when grpcPorts[0] is 50051.
        String a = "grpc-server:" + grpcPorts[0];
        String b = "grpc-server:" + grpcPorts[1];
        ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", grpcPorts[0]).usePlaintext().build();
        // A null result keeps waitFor polling; once four red calls reach both instances, a fresh
        // batch of four is returned and compared.
        try {
            // the first server forwards to grpc-server: the nsf balancer spreads the calls over both instances, and
            // the caller's colour reaches the instance that answers
            assertEquals(new TreeSet<>(Arrays.asList(a + "|red", b + "|red")),
                    waitFor(() -> forward(channel, "red", 4).size() == 2 ? forward(channel, "red", 4) : null));

            // registered in Eureka (through the agent's token header) with the agent's instance id and the gRPC port
            assertEquals(401, http("/eureka/apps/GRPC-SERVER", false).getResponseCode());
            String apps = read(http("/eureka/apps/GRPC-SERVER", true));
            assertTrue(apps, apps.contains("\"demo:grpc-server:127.0.0.1:" + webPorts[0] + ":" + grpcPorts[0] + "\""));
            // The second instance's gRPC port shows up as the gRPC.port metadata value.
            assertTrue(apps, apps.contains("\"gRPC.port\":\"" + grpcPorts[1] + "\""));

            // a routing rule from the control plane: every consumer blacklists the first server
            Files.write(config.toPath(), String.join("\n",
                    "routerConfig.nsf-default-router.ribbon.router.list=r1",
                    "routerConfig.r1.ribbon.router.type=BLACK_LIST",
                    "routerConfig.r1.ribbon.router.priority=1",
                    "routerConfig.r1.ribbon.router.matchType=INSTANCE_IP",
                    "routerConfig.r1.ribbon.router.matchContent=*",
                    "routerConfig.r1.ribbon.router.filterType=INSTANCE_IP",
                    "routerConfig.r1.ribbon.router.filterContent=127.0.0.1:" + grpcPorts[0]).getBytes("UTF-8"));
            // Waits until four uncoloured calls all land on the second instance; a null colour
            // reaches the answer as the text null through String.valueOf.
            assertEquals("[" + b + "|null]",
                    waitFor(() -> forward(channel, null, 4).size() == 1 ? forward(channel, null, 4) : null).toString());
        } finally {
            // Runs whether or not an assertion fails, so the channel does not outlive the test.
            channel.shutdownNow();
        }
    }

    /**
     * The answers of n Forward calls; an empty set while the calls fail.
     */
    private static TreeSet<String> forward(ManagedChannel channel, String colour, int n) {
        // One header set is shared by all n calls; without a colour, no X-NSF-COLOR header is sent
        // at all.
        Metadata headers = new Metadata();
        if (colour != null) {
            headers.put(Metadata.Key.of("X-NSF-COLOR", Metadata.ASCII_STRING_MARSHALLER), colour);
        }
        TreeSet<String> answers = new TreeSet<>();
        try {
            for (int i = 0; i < n; i++) {
                // Each call attaches the headers through an interceptor and has its own
                // five-second deadline.
                answers.add(ClientCalls.blockingUnaryCall(
                        ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers)),
                        Hello.FORWARD, CallOptions.DEFAULT.withDeadlineAfter(5, TimeUnit.SECONDS),
                        StringValue.newBuilder().setValue("hi").build()).getValue());
            }
        } catch (RuntimeException e) {
            // A single failed call also discards the earlier answers, so a partly reachable
            // cluster reads as empty and waitFor tries again.
            answers.clear();
        }
        return answers;
    }

    /**
     * Only builds the request; it is sent by getResponseCode or getInputStream. The token value is
     * arbitrary because the Eureka filter checks only that the header is present.
     */
    private HttpURLConnection http(String path, boolean token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + eurekaPort + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(30000);
        c.setRequestProperty("Accept", "application/json");
        if (token) {
            c.setRequestProperty("X-nsf-authentication", "test");
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        // The \A delimiter makes next() return the whole stream as one token; an empty body has no
        // token, so the result is an empty string.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private void start(String name, String... args) throws Exception {
        List<String> command = new ArrayList<>();
        // Children run on the same Java installation as the test.
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("-Xmx256m");
        command.add("-XX:TieredStopAtLevel=1");
        command.addAll(Arrays.asList(args));
        // Output and errors go to <name>.log in the temp folder, which waitFor prints on timeout.
        processes.add(new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(new File(temp.getRoot(), name + ".log")).start());
    }

    private <T> T waitFor(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        while (System.currentTimeMillis() < end) {
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(500);
        }
        StringBuilder logs = new StringBuilder("timed out; logs:\n");
        for (File log : temp.getRoot().listFiles((dir, name) -> name.endsWith(".log"))) {
            List<String> lines = Files.readAllLines(log.toPath());
            logs.append("== ").append(log.getName()).append('\n')
                    .append(String.join("\n", lines.subList(Math.max(0, lines.size() - 40), lines.size()))).append('\n');
        }
        throw new AssertionError(logs);
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes on return, so a child can
        // bind the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
