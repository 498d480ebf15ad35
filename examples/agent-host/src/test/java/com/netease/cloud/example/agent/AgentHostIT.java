/*
 * Runs the example application in a separate JVM with the agent attached, against a ControlPlane
 * started in this JVM. start copies the agent jar into a temporary folder, writes the control
 * plane's properties file and starts the control plane on free ports. It then reserves a port and
 * launches the app with system properties pointing at the control plane, sending all output to
 * app.log. The test checks each stage in order with waitFor, which retries a check until it
 * returns non-null and includes the app log in the timeout error. stop kills the process and the
 * control plane even after a failure.
 */
package com.netease.cloud.example.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.stubs.controlplane.ControlPlane;
import com.netease.cloud.stubs.controlplane.Store;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * End to end: the control-plane stand-in and the example application started with the agent jar; the agent
 * registers and reports the managed class, takes the full config sync and a pushed change, carries the flow colour of
 * a request into a pool task's call and reports that call, and goes offline when the application stops.
 */
public class AgentHostIT {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ControlPlane controlPlane;
    private File configFile;
    private int appPort;
    private Process app;
    private File appLog;

    @Before
    public void start() throws Exception {
        File agentHome = temp.newFolder("agent");
        File agentJar = new File(agentHome, "nsf-agent.jar");
        // The agent jar's path comes from the agent.jar system property; it is copied under the
        // temporary folder, replacing any earlier copy.
        Files.copy(new File(System.getProperty("agent.jar")).toPath(), agentJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        File config = temp.newFile("control-plane.properties");
        // The app's /property endpoint later reads agent.host.greeting, so this key is expected to
        // arrive without its authenticationConfig prefix, with value hello.
        write(config, "authenticationConfig.agent.host.greeting=hello\n");

        // Port 0 for both the gRPC and HTTP ports makes the control plane choose free ones, read
        // back through its getters below.
        controlPlane = new ControlPlane(0, 0, config, 3600_000L).start();
        configFile = config;

        // Binds port 0 to learn a free port, then closes the socket so the application can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            appPort = socket.getLocalPort();
        }
        appLog = new File(temp.getRoot(), "app.log");
        // The child JVM comes from the same java.home; it gets the control plane's gRPC and HTTP
        // addresses and the app port as system properties.
        app = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-javaagent:" + agentJar.getPath(),
                "--add-opens", "java.base/java.net=ALL-UNNAMED",
                "-Dnsf.server.address=grpc://127.0.0.1:" + controlPlane.getGrpcPort(),
                "-Dnsf.authority.server=http://127.0.0.1:" + controlPlane.getHttpPort(),
                "-Dnsf.register.marker=org/springframework/boot/web/embedded/tomcat/TomcatWebServer",
                "-Dserver.port=" + appPort,
                "-jar", System.getProperty("app.jar"))
                .redirectErrorStream(true).redirectOutput(appLog).start();
    }

    @After
    public void stop() throws Exception {
        if (app != null) {
            // Kills the application and waits up to 10 s so it does not outlive the test.
            app.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        if (controlPlane != null) {
            controlPlane.stop();
        }
    }

    @Test
    public void registersReportsTakesConfigCarriesColourAndGoesOffline() throws Exception {
        // Returns null until an agent named agent-host is in the control plane's store, so waitFor
        // keeps polling.
        Store.Agent agent = waitFor(() -> {
            for (Store.Agent a : controlPlane.getStore().getAgents().values()) {
                if ("agent-host".equals(a.info.getName())) {
                    return a;
                }
            }
            return null;
        });
        assertEquals("http", agent.info.getType());
        assertEquals("agent-host-ak", agent.info.getAkey());
        // service info: the class that nsf.yml's manager.patterns names, with its public methods
        waitFor(() -> reported(agent, "service agent-host class AgentHostApplication methods 5 "));

        // the full sync at registration, then a change of the control plane's config file
        waitFor(() -> "hello".equals(get("/property?name=agent.host.greeting")) ? true : null);
        // Rewrites the control plane's config file; the changed value must then show up as the
        // app's system property.
        write(configFile, "authenticationConfig.agent.host.greeting=changed\n");
        waitFor(() -> "changed".equals(get("/property?name=agent.host.greeting")) ? true : null);

        // the colour of the request reaches the call that a pool task makes (to itself, through Eureka), which is
        // then reported as call info
        waitFor(() -> "red".equals(get("/relay", "red")) ? true : null);
        // Without a colour header, the pool task's call sees none, and String.valueOf turns that
        // into the text "null".
        assertEquals("null", get("/relay", null));
        waitFor(() -> reported(agent, "call agent-host:1.0.0 -> agent-host:1.0.0 at "));

        // A normal destroy, not the forcible one in stop, so the process can shut down and the
        // agent can go offline; the control plane must then mark it so.
        app.destroy();
        assertTrue(app.waitFor(20, TimeUnit.SECONDS));
        waitFor(() -> agent.online ? null : true);
    }

    /**
     * Locks the agent's report list while scanning it, and returns true or null so it fits
     * waitFor.
     */
    private static Boolean reported(Store.Agent agent, String prefix) {
        synchronized (agent.reports) {
            return agent.reports.stream().anyMatch(r -> r.startsWith(prefix)) ? true : null;
        }
    }

    private String get(String path) {
        return get(path, null);
    }

    /**
     * Any failure, including the app not listening yet or an error status, gives null, so callers
     * inside waitFor simply retry.
     */
    private String get(String path, String colour) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + appPort + path).openConnection();
            if (colour != null) {
                c.setRequestProperty("X-NSF-COLOR", colour);
            }
            // The \A delimiter makes the scanner return the whole body as one token; an empty body
            // gives "".
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            return null;
        }
    }

    private <T> T waitFor(Callable<T> check) throws Exception {
        // Allows each stage up to 40 s, checking every 200 ms.
        long end = System.currentTimeMillis() + 40_000;
        while (System.currentTimeMillis() < end) {
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(200);
        }
        // Adds the application's full output to the timeout error, since the app runs in another
        // process.
        throw new AssertionError("timed out; application output:\n" + new String(Files.readAllBytes(appLog.toPath()), "UTF-8"));
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }
}
