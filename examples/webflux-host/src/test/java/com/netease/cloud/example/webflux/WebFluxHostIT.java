package com.netease.cloud.example.webflux;

import static org.junit.Assert.assertEquals;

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
 * End to end: the control-plane stand-in, the Eureka server, two webflux-provider instances (the second one fails
 * every call with 500) and a webflux-caller, all WebFlux instances with the agent (nsf.type=springboot2.2). The
 * caller's WebClient reaches both providers in turn, with the caller's token and flow colour; once the control plane
 * pushes a retry policy, a failed call goes on to the other instance.
 */
public class WebFluxHostIT {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final List<Process> processes = new ArrayList<>();
    private File config;
    private int cpHttp;
    private int good;
    private int caller;

    @Before
    public void start() throws Exception {
        int cpGrpc = freePort();
        cpHttp = freePort();
        int eureka = freePort();
        config = temp.newFile("control-plane.properties");
        start("control-plane", "-jar", System.getProperty("control-plane.jar"), "--grpc-port", "" + cpGrpc,
                "--http-port", "" + cpHttp, "--config", config.getPath(), "--credential", "webflux-host-ak:webflux-host-sk");
        start("eureka", "-jar", System.getProperty("app.jar"), "--spring.profiles.active=eureka", "--server.port=" + eureka);
        good = freePort();
        int failing = freePort();
        caller = freePort();
        for (int port : new int[]{good, failing, caller}) {
            // one agent home each: the agent unpacks its jars beside itself
            File agentJar = new File(temp.newFolder("agent" + port), "nsf-agent.jar");
            Files.copy(new File(System.getProperty("agent.jar")).toPath(), agentJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            String name = port == caller ? "webflux-caller" : "webflux-provider";
            start(name + port, "-javaagent:" + agentJar.getPath() + "=" + name,
                    "--add-opens", "java.base/java.net=ALL-UNNAMED",
                    "-Dnsf.application.name=" + name,
                    "-Dnsf.server.address=grpc://127.0.0.1:" + cpGrpc,
                    "-Dnsf.authority.server=http://127.0.0.1:" + cpHttp,
                    "-Dnsf.registry.address=http://127.0.0.1:" + eureka + "/eureka/",
                    "-Dnsf.register.marker=org/springframework/boot/web/embedded/netty/NettyWebServer",
                    "-Dexample.fail=" + (port == failing),
                    "-jar", System.getProperty("app.jar"), "--server.port=" + port);
        }
    }

    @After
    public void stop() throws Exception {
        for (Process process : processes) {
            process.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void balancesRetriesAndCarriesTokenAndColour() throws Exception {
        String token = waitFor(() -> read(http(cpHttp, "/auth?Action=GenToken&Version=2018-07-26&AccessKey=webflux-host-ak"
                + "&AccessSecret=webflux-host-sk", null)).replaceAll(".*\"TokenId\":\"([^\"]+)\".*", "$1"));
        String ok = "200 hello from instance " + good + ", colour red";

        // round robin over both providers: the failing one's 500 comes back as it is (no retry policy yet)
        assertEquals(new TreeSet<>(Arrays.asList("500 ", ok)),
                waitFor(() -> calls(token).size() == 2 ? calls(token) : null));

        // the control plane's retry policy for webflux-provider: one more instance after a failed one
        Files.write(config.toPath(), String.join("\n",
                "faultToleranceConfig.webflux-provider.ribbon.nsfEnable=true",
                "faultToleranceConfig.webflux-provider.ribbon.MaxAutoRetries=0",
                "faultToleranceConfig.webflux-provider.ribbon.MaxAutoRetriesNextServer=1").getBytes("UTF-8"));
        assertEquals("[" + ok + "]", waitFor(() -> calls(token).size() == 1 ? calls(token).toString() : null));

        // the caller's own auth filter: a request without a token issued by the control plane is refused
        assertEquals(401, http(caller, "/call", "forged").getResponseCode());
    }

    /** The answers of four /call requests with colour red, empty while any fails. */
    private TreeSet<String> calls(String token) {
        TreeSet<String> answers = new TreeSet<>();
        try {
            for (int i = 0; i < 4; i++) {
                HttpURLConnection c = http(caller, "/call", token);
                c.setRequestProperty("X-NSF-COLOR", "red");
                answers.add(read(c));
            }
        } catch (Exception e) {
            answers.clear();
        }
        return answers;
    }

    private static HttpURLConnection http(int port, String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(20000);
        if (token != null) {
            c.setRequestProperty("X-nsf-authentication", token);
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private void start(String name, String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("-Xmx256m");
        command.add("-XX:TieredStopAtLevel=1");
        command.addAll(Arrays.asList(args));
        processes.add(new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(new File(temp.getRoot(), name + ".log")).start());
    }

    private <T> T waitFor(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 150_000;
        while (System.currentTimeMillis() < end) {
            T value;
            try {
                value = check.call();
            } catch (java.io.IOException e) {
                value = null;
            }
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
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
