/*
 * Runs the servlet example in a child JVM with the agent attached and checks that the agent's
 * filter appears in the servlet context. Before each test a control-plane stub is started, and its
 * gRPC port is passed to the child as nsf.server.address. The child runs with AppClassLoader as
 * its system loader. The test polls GET /filters until the app answers or 90 seconds pass. After
 * each test the child is killed and the stub is stopped.
 */
package com.netease.cloud.example.mvc;

import static org.junit.Assert.assertEquals;

import com.netease.cloud.stubs.controlplane.ControlPlane;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * End to end: the servlet example started with the agent (nsf.type=mvc) has the agent's filter in
 * its servlet context, registered by MvcFilterInitializer through Spring's rewritten initializer.
 */
public class ServletMvcIT {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ControlPlane controlPlane;
    private Process app;
    private File appLog;
    private int appPort;

    @Before
    public void start() throws Exception {
        controlPlane = new ControlPlane(0, 0, null, 3600_000L).start();
        // The child loads the agent from this copy inside the temporary folder, which the rule
        // deletes after the test.
        File agentJar = new File(temp.newFolder("agent"), "nsf-agent.jar");
        Files.copy(new File(System.getProperty("agent.jar")).toPath(), agentJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The build must set app.classes, app.classpath.file and agent.jar; if one is missing, new
        // File(null) throws NullPointerException. trim drops the file's trailing newline.
        String classPath = System.getProperty("app.classes") + File.pathSeparator
                + new String(Files.readAllBytes(new File(System.getProperty("app.classpath.file")).toPath()), "UTF-8").trim();
        // Binding port 0 reserves a free port; the socket is closed so the child can bind the same
        // number.
        try (ServerSocket socket = new ServerSocket(0)) {
            appPort = socket.getLocalPort();
        }
        appLog = new File(temp.getRoot(), "app.log");
        // Uses the running JDK's java binary, passes "servlet-mvc" as the agent argument and opens
        // java.net and java.lang to unnamed modules. Stdout and stderr are merged into app.log for
        // the failure message.
        app = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-javaagent:" + agentJar.getPath() + "=servlet-mvc",
                "-Djava.system.class.loader=" + AppClassLoader.class.getName(),
                "--add-opens", "java.base/java.net=ALL-UNNAMED", "--add-opens", "java.base/java.lang=ALL-UNNAMED",
                "-Dnsf.boot=" + ServletMain.class.getName(),
                "-Dnsf.register.marker=org/apache/catalina/startup/Tomcat",
                "-Dnsf.server.address=grpc://127.0.0.1:" + controlPlane.getGrpcPort(),
                "-Dexample.port=" + appPort,
                "-cp", classPath, ServletMain.class.getName())
                .redirectErrorStream(true).redirectOutput(appLog).start();
    }

    @After
    public void stop() throws Exception {
        // The null checks cover a failure in start before these fields were assigned.
        if (app != null) {
            app.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        if (controlPlane != null) {
            controlPlane.stop();
        }
    }

    @Test
    public void theAgentFilterIsRegistered() throws Exception {
        // get returns null while the app is not yet listening or answers with an error, so the
        // loop retries every 300 ms. On timeout filters stays null and the assertion fails,
        // printing the app log.
        long end = System.currentTimeMillis() + 90_000;
        String filters = null;
        while (filters == null && System.currentTimeMillis() < end) {
            filters = get("/filters");
            if (filters == null) {
                Thread.sleep(300);
            }
        }
        // The servlet prints sorted filter names one per line, so any second filter makes this
        // exact match fail.
        assertEquals("application output:\n" + new String(Files.readAllBytes(appLog.toPath()), "UTF-8"),
                "nsfGlobalContextFilter", filters);
    }

    private String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + appPort + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            // The \A delimiter makes the whole body one token; an empty body gives "".
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            // HttpURLConnection.getInputStream throws for 4xx and 5xx statuses, so error replies
            // also count as not ready.
            return null;
        }
    }
}
