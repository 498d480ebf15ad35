/*
 * Starts an Apollo config server that serves properties files from a temporary folder, an
 * in-process control plane, and the example application in a child JVM with the agent and
 * nsf.config.enable=true. The single test reads greeting from the file written before start-up and
 * checks the server's request log for the agent's header. It then writes a public namespace file,
 * asks the application to add that namespace and reads its value. Last, it rewrites the first file
 * and waits for the new value. Writing files under configs is how each step changes what the
 * server returns.
 */
package com.netease.cloud.example.apollo;

import static org.junit.Assert.assertTrue;

import com.netease.cloud.stubs.apollo.ApolloConfigServer;
import com.netease.cloud.stubs.controlplane.ControlPlane;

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
 * End to end: the Apollo stand-in, the control-plane stand-in and the example application with the agent
 * (nsf.config.enable=true). The configured namespace is in the application's environment, fetched through the
 * agent's rewrite of apollo-client's HttpUtil; a public namespace added at run time is read too, and a changed value
 * arrives through Apollo's long poll.
 */
public class ApolloHostIT {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ControlPlane controlPlane;
    private ApolloConfigServer apollo;
    private File configs;
    private int appPort;
    private Process app;
    private File appLog;

    @Before
    public void start() throws Exception {
        // Paths given to write are relative to this folder, which ApolloConfigServer is given as
        // its data directory.
        configs = temp.newFolder("apollo");
        // This file is written before the server and the application start, so the very first
        // fetch already finds greeting.
        write("dev.demo.apollo-host/app-settings.properties", "greeting=hello from apollo\n");
        apollo = new ApolloConfigServer(configs, 0, 2000).start();
        controlPlane = new ControlPlane(0, 0, temp.newFile("control-plane.properties"), 3600_000L).start();

        File agentJar = new File(temp.newFolder("agent"), "nsf-agent.jar");
        // The agent is run from a copy in its own folder under the temporary root;
        // REPLACE_EXISTING lets the copy overwrite a file already there.
        Files.copy(new File(System.getProperty("agent.jar")).toPath(), agentJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try (ServerSocket socket = new ServerSocket(0)) {
            appPort = socket.getLocalPort();
        }
        appLog = new File(temp.getRoot(), "app.log");
        // nsf.config.server points the application's Apollo fetches at the local server; the two
        // --add-opens open java.net and java.lang to reflective access from class-path code.
        app = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-javaagent:" + agentJar.getPath() + "=apollo-host",
                "--add-opens", "java.base/java.net=ALL-UNNAMED",
                "--add-opens", "java.base/java.lang=ALL-UNNAMED",
                "-Dnsf.server.address=grpc://127.0.0.1:" + controlPlane.getGrpcPort(),
                "-Dnsf.authority.server=http://127.0.0.1:" + controlPlane.getHttpPort(),
                "-Dnsf.config.enable=true",
                "-Dnsf.config.server=http://127.0.0.1:" + apollo.getPort(),
                "-Dnsf.register.marker=org/springframework/boot/web/embedded/tomcat/TomcatWebServer",
                "-Dserver.port=" + appPort,
                "-jar", System.getProperty("app.jar"))
                .redirectErrorStream(true).redirectOutput(appLog).start();
    }

    @After
    public void stop() throws Exception {
        // The application is stopped before the two servers it talks to.
        if (app != null) {
            app.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        if (controlPlane != null) {
            controlPlane.stop();
        }
        if (apollo != null) {
            apollo.stop();
        }
    }

    @Test
    public void namespacesReachTheApplication() throws Exception {
        // Until the namespace is loaded, String.valueOf turns a missing property into "null",
        // which does not match, so polling continues.
        waitFor(() -> "hello from apollo".equals(get("/value?key=greeting")) ? true : null);
        // Apollo's config fetch went through the agent's ApolloCoreHttpUtil (its header)
        assertTrue(apollo.getRequests().toString(), apollo.getRequests()
                .contains("GET /configs/dev.demo.apollo-host/default/app-settings X-NSF-ENHANCE=disabled"));

        // a public namespace, added at run time through the agent
        write("CMN.demo.shared.properties", "shared.limit=42\n");
        // Until the agent's class is on the application's loader, Class.forName throws, the
        // request fails, get gives null and the call is retried.
        waitFor(() -> "added".equals(get("/namespace?name=shared")) ? true : null);
        // This is polled because the new namespace's value need not be in the environment at the
        // moment addNamespace returns.
        waitFor(() -> "42".equals(get("/value?key=shared.limit")) ? true : null);

        // a change of the namespace reaches the environment through the long poll
        write("dev.demo.apollo-host/app-settings.properties", "greeting=changed\n");
        // Until the rewritten file has reached the environment, greeting still reads "hello from
        // apollo" and the check keeps returning null.
        waitFor(() -> "changed".equals(get("/value?key=greeting")) ? true : null);
    }

    /**
     * This overwrites any existing file; mkdirs is needed because the first write goes into a
     * subfolder that does not exist yet.
     */
    private void write(String path, String text) throws Exception {
        File file = new File(configs, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + appPort + path).openConnection();
            // These timeouts bound each probe, so one hung request cannot hold waitFor far past
            // its deadline.
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This is the same polling as in the other host tests, with a 150 s limit; a Boolean.FALSE
     * would also end it, so the checks return true or null.
     */
    private <T> T waitFor(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 150_000;
        while (System.currentTimeMillis() < end) {
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("timed out; application output:\n" + new String(Files.readAllBytes(appLog.toPath()), "UTF-8"));
    }
}
