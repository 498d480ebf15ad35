/*
 * Runs the control-plane stub and three application JVMs, each with its own copy of the agent jar,
 * then drives service-a over HTTP while pushing configuration and polling until each change shows.
 * The stub starts first because its ports go into every command line. The caller starts before the
 * two service-b instances because its port is also their Eureka port. apps and logs grow together,
 * and apps.size() at launch numbers each instance's folder, log and agent argument. stop() kills
 * every process and the stub, whatever the test did.
 */
package com.netease.cloud.example.http;

import static org.junit.Assert.assertEquals;

import com.netease.cloud.stubs.controlplane.ControlPlane;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * End to end: the control-plane stand-in, the caller (service-a, with Eureka) and two service-b
 * instances (1.0 failing, 2.0 healthy), each with the agent jar. Ribbon gets the agent's rule and
 * filter; a pushed retry policy retries the failing instance on the other; colour and token reach
 * service-b through Feign; a pushed divide rule sends the "vip" caller to version 1.0.
 */
public class HttpExampleIT {

    /**
     * What the healthy 2.0 instance answers when no colour header was sent.
     */
    private static final String OK = "2.0|null|token";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ControlPlane controlPlane;
    private final List<Process> apps = new ArrayList<>();
    private final List<File> logs = new ArrayList<>();
    private int callerPort;

    @Before
    public void start() throws Exception {
        // Its gRPC and HTTP ports are read back when each application is launched.
        controlPlane = new ControlPlane(0, 0, null, 3600_000L).start();
        // Kept in a field because get() sends every request to the caller, and the service-b
        // instances use it as eureka.port.
        callerPort = freePort();
        start("service-a", callerPort, "-Dspring.profiles.active=caller");
        start("service-b", freePort(), "-Dspring.profiles.active=service", "-Deureka.port=" + callerPort,
                "-Deureka.instance.metadata-map.version=1.0", "-Dexample.fail=true");
        start("service-b", freePort(), "-Dspring.profiles.active=service", "-Deureka.port=" + callerPort,
                "-Deureka.instance.metadata-map.version=2.0");
    }

    /**
     * At launch, apps.size() is 0, 1 and 2. This gives folders agent-0 to agent-2, logs
     * service-a-0.log, service-b-1.log and service-b-2.log, and agent arguments such as
     * "service-b-1".
     */
    private void start(String name, int port, String... options) throws Exception {
        File home = temp.newFolder("agent-" + apps.size());
        File agentJar = new File(home, "nsf-agent.jar");
        Files.copy(new File(System.getProperty("agent.jar")).toPath(), agentJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        List<String> command = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-javaagent:" + agentJar.getPath() + "=" + name + "-" + apps.size(),
                "--add-opens", "java.base/java.net=ALL-UNNAMED", "-XX:TieredStopAtLevel=1",
                "-Dnsf.server.address=grpc://127.0.0.1:" + controlPlane.getGrpcPort(),
                "-Dnsf.authority.server=http://127.0.0.1:" + controlPlane.getHttpPort(),
                "-Dnsf.register.marker=org/springframework/boot/web/embedded/tomcat/TomcatWebServer",
                "-Dnsf.application.name=" + name, "-Dspring.application.name=" + name, "-Dserver.port=" + port));
        // Extra options go before -jar, so they become JVM options; anything after the jar path
        // would be passed to the program as arguments.
        command.addAll(Arrays.asList(options));
        command.addAll(Arrays.asList("-jar", System.getProperty("app.jar")));
        File log = new File(temp.getRoot(), name + "-" + apps.size() + ".log");
        logs.add(log);
        // stderr is merged into the log, which waitFor prints when it times out.
        apps.add(new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start());
    }

    @After
    public void stop() throws Exception {
        // Each kill waits at most 10 seconds, so a hung process cannot stall teardown.
        for (Process app : apps) {
            app.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        // Null when @Before failed before the stub was built.
        if (controlPlane != null) {
            controlPlane.stop();
        }
    }

    @Test
    public void ribbonRetryColourTokenAndPushedRoute() throws Exception {
        // both instances in Ribbon's list, no retry policy yet: the failing one answers 500 in turn
        waitFor(() -> {
            // Over six calls, both instances should answer once both are registered and Ribbon has
            // refreshed its list. A null result keeps waitFor polling.
            boolean failed = false;
            boolean ok = false;
            for (int i = 0; i < 6; i++) {
                String answer = get("/rest", null);
                failed |= "status 500".equals(answer);
                ok |= OK.equals(answer);
            }
            return failed && ok ? true : null;
        });
        // Shows that the agent replaced service-b's Ribbon rule and server list filter.
        assertEquals("com.netease.cloud.nsf.agent.http.base.loadbalancer.rule.NsfRoundRobinRule|"
                + "com.netease.cloud.nsf.agent.http.base.loadbalancer.filter.NsfServiceDiscoveryFilter", get("/ribbon", null));

        // Pushed as "faultToleranceConfig". One retry on the next server should turn the 500 from
        // version 1.0 into the 2.0 answer.
        Map<String, String> retry = new LinkedHashMap<>();
        retry.put("service-b.ribbon.nsfEnable", "true");
        retry.put("service-b.ribbon.MaxAutoRetriesNextServer", "1");
        controlPlane.setConfig("faultToleranceConfig", retry);
        // A push takes effect asynchronously, so this polls until six calls in a row give OK.
        waitFor(() -> {
            for (int i = 0; i < 6; i++) {
                if (!OK.equals(get("/rest", null))) {
                    return null;
                }
            }
            return true;
        });
        // The colour goes only to service-a, so "blue" in the answer shows it was passed on
        // through Feign.
        assertEquals("2.0|blue|token", get("/feign", "X-NSF-COLOR: blue"));

        // Rule d1 routes on the "user" header: names in the list ("vip") go to service-b version
        // 1.0.
        Map<String, String> divide = new LinkedHashMap<>();
        divide.put("nsf-default-divide.ribbon.divide.list", "d1");
        divide.put("d1.ribbon.divide.ruleType", "NAME_LIST");
        divide.put("d1.ribbon.divide.targetType", "TARGET_VERSION");
        divide.put("d1.ribbon.divide.paraType", "HEADER");
        divide.put("d1.ribbon.divide.paraName", "user");
        divide.put("d1.ribbon.divide.nameList", "vip");
        divide.put("d1.ribbon.divide.targetServiceName", "service-b");
        divide.put("d1.ribbon.divide.targetServiceVersion", "1.0");
        controlPlane.setConfig("divideConfig", divide);
        // the vip caller is sent to version 1.0 only (which fails), the others to the rest
        waitFor(() -> "status 500".equals(get("/feign", "user: vip")) ? true : null);
        // Three rounds would reach both instances under round robin; a steady 500 for vip and OK
        // for joe show the rule applies to the RestTemplate as well.
        for (int i = 0; i < 3; i++) {
            assertEquals("status 500", get("/rest", "user: vip"));
            assertEquals(OK, get("/rest", "user: joe"));
        }
    }

    /**
     * Any failure, such as connection refused while the caller starts or an error status from it,
     * gives null, which waitFor treats as not ready yet. A header "user: vip" is split at its
     * first colon into the name "user" and the trimmed value "vip".
     */
    private String get(String path, String header) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + callerPort + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            if (header != null) {
                c.setRequestProperty(header.substring(0, header.indexOf(':')), header.substring(header.indexOf(':') + 1).trim());
            }
            // The \A delimiter reads the whole body as one token; an empty body gives "".
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls check every 500 ms for up to 180 s and returns its first non-null result. On timeout
     * it fails with the last 40 lines of each application log.
     */
    private <T> T waitFor(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 180_000;
        while (System.currentTimeMillis() < end) {
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(500);
        }
        StringBuilder out = new StringBuilder("timed out; output of the applications:\n");
        for (File log : logs) {
            List<String> lines = Files.readAllLines(log.toPath());
            out.append("== ").append(log.getName()).append('\n')
                    .append(String.join("\n", lines.subList(Math.max(0, lines.size() - 40), lines.size()))).append('\n');
        }
        throw new AssertionError(out);
    }

    /**
     * Binding port 0 lets the OS pick a free port, which is released when the socket closes.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
