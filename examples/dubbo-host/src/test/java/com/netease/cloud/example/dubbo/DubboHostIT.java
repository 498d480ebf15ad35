/*
 * Starts ZooKeeper inside the test JVM, an in-process control plane and three child JVMs: two
 * providers and a consumer. Each is launched from the example's class path with the agent, the
 * custom system class loader, its own agent copy and its own log. This happens once for the whole
 * class and ends only after plain calls through the consumer have been answered by both providers.
 * The tests then compare registration ids from the control plane's store with ZooKeeper, push
 * route, divide, colour and retry configs while polling /greet for the expected provider, and call
 * provider b directly with a forged token. All state is static and shared by the tests.
 */
package com.netease.cloud.example.dubbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netease.cloud.stubs.controlplane.ControlPlane;
import com.netease.cloud.stubs.controlplane.Store;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.rpc.RpcContext;
import org.apache.dubbo.rpc.RpcException;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * End to end: ZooKeeper in this JVM, the control-plane stand-in, two providers (a: 1.0.0; b: 2.0.0, lane gray,
 * slow for "slow*" names) and the consumer, each started with the agent jar. Rules pushed from the control
 * plane steer the consumer's calls.
 */
public class DubboHostIT {

    /** 127.0.0.1 written in three parts */
    private static final String LOOPBACK = "127.0.1";

    /**
     * The interface name is the service segment of the ZooKeeper paths
     * (/dubbo/<name>/providers/...) and the prefix of the fault-tolerance keys.
     */
    private static final String GREETER = Greeter.class.getName();

    @ClassRule
    public static TemporaryFolder temp = new TemporaryFolder();

    private static ServerCnxnFactory zookeeper;
    private static ControlPlane controlPlane;
    /**
     * apps and logs grow together; apps.size() taken before each add gives every process a
     * distinct index for its agent folder and log name.
     */
    private static final List<Process> apps = new ArrayList<>();
    private static final List<File> logs = new ArrayList<>();
    private static int consumerPort;
    /**
     * This holds the last body or exception text seen by call, shown in waitFor's failure message.
     */
    private static volatile String lastAnswer;
    /**
     * Provider b's port is kept so that the token test can connect to it directly, without
     * ZooKeeper.
     */
    private static int providerBPort;

    @BeforeClass
    public static void start() throws Exception {
        File zkData = temp.newFolder("zookeeper");
        // The server listens on loopback port 0 with at most 100 client connections;
        // ZooKeeperServer takes the same folder for snapshots and logs and a 2000 ms tick.
        zookeeper = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 100);
        zookeeper.startup(new ZooKeeperServer(zkData, zkData, 2000));
        controlPlane = new ControlPlane(0, 0, null, 3600_000L).start();

        // The class path is the compiled example classes followed by the dependency list read from
        // a file; trim drops a trailing newline that would otherwise become part of the last
        // entry.
        String classPath = System.getProperty("app.classes") + File.pathSeparator
                + new String(Files.readAllBytes(new File(System.getProperty("app.classpath.file")).toPath()), "UTF-8").trim();

        // Provider a gets a free port that is not kept; only b's port is needed later.
        start(classPath, "greeter-provider", "1.0.0", ProviderMain.class, "-Ddubbo.port=" + freePort(), "-Dexample.name=a");
        providerBPort = freePort();
        start(classPath, "greeter-provider", "2.0.0", ProviderMain.class, "-Ddubbo.port=" + providerBPort,
                "-Dexample.name=b", "-Dexample.lane=gray", "-Dexample.slow=true");
        consumerPort = freePort();
        start(classPath, "greeter-consumer", "1.0.0", ConsumerMain.class, "-Dexample.http.port=" + consumerPort);
        // both providers reached through the agent's cluster
        waitFor(() -> greet("x").startsWith("a ") ? true : null);
        // Waiting for an answer from each provider makes sure both are registered and reachable
        // before any test pushes rules.
        waitFor(() -> greet("x").startsWith("b ") ? true : null);
    }

    /**
     * This builds one java command: shared JVM options first, then the caller's settings, then -cp
     * and the main class. The main class must come last, because anything after it would be a
     * program argument.
     */
    private static void start(String classPath, String name, String version, Class<?> main, String... settings)
            throws Exception {
        // each process unpacks the agent in its own home
        File agentJar = new File(temp.newFolder("agent-" + apps.size()), "nsf-agent.jar");
        Files.copy(new File(System.getProperty("agent.jar")).toPath(), agentJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        // The suffix after "=" passes the application name as the agent's argument.
        command.add("-javaagent:" + agentJar.getPath() + "=" + name);
        command.add("-Djava.system.class.loader=" + AppClassLoader.class.getName());
        command.add("--add-opens=java.base/java.net=ALL-UNNAMED");
        command.add("--add-opens=java.base/java.lang=ALL-UNNAMED");
        command.add("-Dnsf.application.name=" + name);
        command.add("-Dnsf.application.version=" + version);
        command.add("-Dnsf.server.address=grpc://127.0.0.1:" + controlPlane.getGrpcPort());
        command.add("-Dnsf.authority.server=http://127.0.0.1:" + controlPlane.getHttpPort());
        command.add("-Dzookeeper.address=127.0.0.1:" + zookeeper.getLocalPort());
        // With QoS off, the three Dubbo processes on one host do not compete for the same QoS
        // port.
        command.add("-Ddubbo.application.qos.enable=false");
        // the project id that the control plane hands out at registration ("project-" + projectCode): this small
        // app exports its URLs before the agent's registration reply arrives, and the agent stamps it into each URL
        command.add("-DnsfProjectId=project-demo");
        // Dubbo 2.7 takes a four-part 127.x.x.x host for "no host set"; the three-part form of 127.0.0.1 keeps
        // the providers on loopback
        command.add("-Dexample.host=" + LOOPBACK);
        for (String setting : settings) {
            command.add(setting);
        }
        command.add("-cp");
        command.add(classPath);
        command.add(main.getName());
        // For example, provider b becomes greeter-provider-2.0.0-1.log, because one process was
        // started before it.
        File log = new File(temp.getRoot(), name + "-" + version + "-" + apps.size() + ".log");
        logs.add(log);
        apps.add(new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start());
    }

    @AfterClass
    public static void stop() throws Exception {
        // All children are killed before the control plane and ZooKeeper they connect to are shut
        // down.
        for (Process app : apps) {
            app.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        if (controlPlane != null) {
            controlPlane.stop();
        }
        if (zookeeper != null) {
            zookeeper.shutdown();
        }
    }

    @Test
    public void eachAppReportsItsZooKeeperRegistrationPath() throws Exception {
        // recorded by the ZookeeperRegistry transformer, reported once the Spring context transformer saw the
        // context start; the providers' URLs carry the agent's project
        List<String> paths = waitFor(() -> {
            List<String> ids = new ArrayList<>();
            // Agents that have not reported a registry id yet carry an empty one; the wait ends
            // once exactly three (two providers and the consumer) have one.
            for (Store.Agent agent : controlPlane.getStore().getAgents().values()) {
                if (!agent.info.getRegistryId().isEmpty()) {
                    ids.add(agent.info.getRegistryId());
                }
            }
            return ids.size() == 3 ? ids : null;
        });
        // The watcher does nothing; this client only checks that the reported nodes exist.
        ZooKeeper zk = new ZooKeeper("127.0.0.1:" + zookeeper.getLocalPort(), 5000, event -> { });
        try {
            int providers = 0;
            for (String path : paths) {
                // exists returns null when there is no node at that path.
                assertTrue(path, zk.exists(path, false) != null);
                // A provider node's name is its URL-encoded URL, so it is decoded before looking
                // for projectID=project-demo; any other path must be a consumer node of the same
                // service.
                if (path.startsWith("/dubbo/" + GREETER + "/providers/")) {
                    providers++;
                    assertTrue(path, URLDecoder.decode(path, "UTF-8").contains("projectID=project-demo"));
                } else {
                    assertTrue(path, path.startsWith("/dubbo/" + GREETER + "/consumers/"));
                }
            }
            // With three paths in all, two providers leave exactly one consumer path.
            assertEquals(2, providers);
        } finally {
            zk.close();
        }
    }

    @Test
    public void pushedRouteDivideAndColourRulesSteerCalls() throws Exception {
        Map<String, String> route = new HashMap<>();
        // The list names one rule, r1. Its black list on greeter-provider[2.0.0] is expected to
        // keep calls off provider b, so the wait looks for four answers from a.
        route.put("nsf-default-router.ribbon.router.list", "r1");
        route.put("r1.ribbon.router.filterType", "SERVICE_NAME_VERSION");
        route.put("r1.ribbon.router.matchType", "INSTANCE_IP");
        route.put("r1.ribbon.router.matchContent", "*");
        route.put("r1.ribbon.router.type", "BLACK_LIST");
        route.put("r1.ribbon.router.priority", "1");
        route.put("r1.ribbon.router.filterContent", "greeter-provider[2.0.0]");
        controlPlane.setConfig("routerConfig", route);
        waitFor(() -> allFrom("a", "x", null) ? true : null);
        // Emptying the list clears the route, so the later steps see both providers again.
        controlPlane.setConfig("routerConfig", singleton("nsf-default-router.ribbon.router.list", ""));

        Map<String, String> divide = new HashMap<>();
        divide.put("nsf-default-divide.ribbon.divide.list", "d1");
        // With paraName "0", the name list "vip" is compared with the first argument of greet;
        // matches are sent to greeter-provider 2.0.0, so vip should reach b and joe should reach
        // a.
        divide.put("d1.ribbon.divide.ruleType", "NAME_LIST");
        divide.put("d1.ribbon.divide.targetType", "TARGET_VERSION");
        divide.put("d1.ribbon.divide.paraType", "GRPC_PARA");
        divide.put("d1.ribbon.divide.paraName", "0");
        divide.put("d1.ribbon.divide.nameList", "vip");
        divide.put("d1.ribbon.divide.targetServiceName", "greeter-provider");
        divide.put("d1.ribbon.divide.targetServiceVersion", "2.0.0");
        controlPlane.setConfig("divideConfig", divide);
        waitFor(() -> allFrom("b", "vip", null) && allFrom("a", "joe", null) ? true : null);
        controlPlane.setConfig("divideConfig", singleton("nsf-default-divide.ribbon.divide.list", ""));

        // the colour of the request crosses the consumer's thread pool to the agent's cluster
        Map<String, String> colour = new HashMap<>();
        // The chain sends calls coloured gray to providers labelled lane=gray, which is only b,
        // started with -Dexample.lane=gray.
        colour.put("nsf-default-color-chain.nsf.colorChain.list", "c1");
        colour.put("c1.nsf.colorChain.color", "gray");
        colour.put("c1.nsf.colorChain.entryType", "web");
        colour.put("c1.nsf.colorChain.serviceNode",
                "[{\"serviceName\":\"greeter-provider\",\"matchType\":\"label\",\"matchValue\":\"lane=gray\"}]");
        controlPlane.setConfig("colorChainConfig", colour);
        // The colour travels as the X-NSF-COLOR header; ConsumerMain sets it on the request
        // thread, while greet runs on a pool thread.
        waitFor(() -> allFrom("b", "x", "gray") && allFrom("a", "x", null) ? true : null);
        controlPlane.setConfig("colorChainConfig", singleton("nsf-default-color-chain.nsf.colorChain.list", ""));
    }

    @Test
    public void failingProviderIsRetriedOnAnother() throws Exception {
        Map<String, String> retry = new HashMap<>();
        // The keys are GREETER + ".greet.ribbon." plus a property; one retry on another server
        // lets a "slow" call that times out on b be answered by a.
        retry.put(GREETER + ".greet.ribbon.nsfEnable", "true");
        retry.put(GREETER + ".greet.ribbon.MaxAutoRetriesNextServer", "1");
        controlPlane.setConfig("faultToleranceConfig", retry);
        waitFor(() -> allFrom("a", "slow", null) ? true : null);
    }

    @Test
    public void providerRefusesCallsWithoutAValidToken() {
        // This is a plain Dubbo reference from the test JVM, without the agent, aimed by URL
        // straight at provider b.
        ReferenceConfig<Greeter> reference = new ReferenceConfig<>();
        reference.setApplication(new ApplicationConfig("outsider"));
        reference.setInterface(Greeter.class);
        reference.setUrl("dubbo://" + LOOPBACK + ":" + providerBPort);
        reference.setTimeout(5000);
        try {
            // The attachment is set on this thread's RpcContext before the call, so it goes with
            // the invocation; the refusal is expected as an RpcException whose message contains
            // "401;".
            RpcContext.getContext().setAttachment("token", "forged");
            reference.get().greet("x");
            fail("a forged token was accepted");
        } catch (RpcException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("401;"));
        } finally {
            reference.destroy();
        }
    }

    /** Four calls all answered by the given provider. */
    private static boolean allFrom(String provider, String name, String colour) {
        // Stops at the first answer not starting with the provider name and a space; for example
        // "b 2.0.0: hello vip" passes for provider b.
        for (int i = 0; i < 4; i++) {
            if (!call(name, colour).startsWith(provider + " ")) {
                return false;
            }
        }
        return true;
    }

    private static String greet(String name) {
        return call(name, null);
    }

    private static String call(String name, String colour) {
        try {
            // The name is put into the query unencoded, which works for the plain names the tests
            // use.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + consumerPort + "/greet?name=" + name).openConnection();
            if (colour != null) {
                c.setRequestProperty("X-NSF-COLOR", colour);
            }
            // Error answers are read from the error stream, so the consumer's 500 body, the
            // exception's cause, ends up in lastAnswer.
            InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
            try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                lastAnswer = s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            // Connection failures store the exception text, which never starts with a provider
            // name, so allFrom and the start-up checks fail for that call.
            lastAnswer = e.toString();
        }
        return lastAnswer;
    }

    /**
     * This returns a mutable one-entry map; the tests use it to push an empty list that clears a
     * rule.
     */
    private static Map<String, String> singleton(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * The port is free when checked; the socket is closed before the port number is returned.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static <T> T waitFor(Callable<T> check) throws Exception {
        // Polls every 300 ms for up to 90 s. On a timeout, the error carries the consumer's last
        // answer and every process's log, each under its own file-name header.
        long end = System.currentTimeMillis() + 90_000;
        while (System.currentTimeMillis() < end) {
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(300);
        }
        StringBuilder out = new StringBuilder("timed out; last answer of the consumer: " + lastAnswer + "; application output:\n");
        for (File log : logs) {
            out.append("==== ").append(log.getName()).append('\n').append(new String(Files.readAllBytes(log.toPath()), "UTF-8"));
        }
        throw new AssertionError(out);
    }
}
