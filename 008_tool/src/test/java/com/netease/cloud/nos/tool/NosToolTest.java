package com.netease.cloud.nos.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.nos.NosStoreServer;
import stubs.oss.OssServer;

/** NosTool.main run as its own program against the OSS and object-store stand-ins. */
public class NosToolTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer oss;
    private HttpServer nos;
    private Path source;
    private Path target;
    private File work;

    @Before
    public void setUp() throws Exception {
        source = Files.createDirectories(tmp.getRoot().toPath().resolve("oss/src-bucket"));
        target = Files.createDirectories(tmp.getRoot().toPath().resolve("nos/dst-bucket"));
        work = tmp.newFolder("work");
        // Port 0 lets the OS pick a free port; run reads the real ports back when it writes the
        // config.
        oss = OssServer.start(0, source.getParent().toFile(), 2);
        // The keys nk and ns match the nosAccessKey and nosSecretKey written into the config.
        nos = NosStoreServer.start(0, target.getParent().toFile(), "nk", "ns");
    }

    @After
    public void tearDown() {
        oss.stop(0);
        nos.stop(0);
    }

    private String run(String aliyunBucket) throws Exception {
        // The cp folder goes first on the child's class path, and conf/test.xml, named by
        // purger.config.path, sits inside it.
        File confDir = new File(tmp.getRoot(), "cp/conf");
        confDir.mkdirs();
        String xml = "<nos-tool><aliyunHost>http://127.0.0.1:" + oss.getAddress().getPort() + "</aliyunHost>"
                + "<aliyunAccessKey>ok</aliyunAccessKey><aliyunSecretKey>os</aliyunSecretKey>"
                + "<aliyunBucket>" + aliyunBucket + "</aliyunBucket>"
                + "<nosHost>127.0.0.1:" + nos.getAddress().getPort() + "</nosHost>"
                + "<nosAccessKey>nk</nosAccessKey><nosSecretKey>ns</nosSecretKey><nosBucket>dst-bucket</nosBucket></nos-tool>";
        Files.write(new File(confDir, "test.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
        // A separate JVM with the work folder as its directory, so the marker file stays per test;
        // stderr is merged into the captured log.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dpurger.config.path=conf/test.xml",
                "-cp", confDir.getParent() + File.pathSeparator + System.getProperty("java.class.path"),
                NosTool.class.getName()).directory(work).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is drained before waitFor, so a child that writes a lot cannot block on a
        // full pipe.
        try (InputStream in = p.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        String log = out.toString("UTF-8");
        // The log is the assertion message, so a failing run shows the tool's own output.
        assertEquals(log, 0, p.waitFor());
        assertTrue(log, log.contains("transfer done!"));
        return log;
    }

    private byte[] put(String key, int size) throws Exception {
        byte[] data = new byte[size];
        // Seeding with the size makes each object's bytes repeatable; for example, the 10-byte
        // a.txt is the same in every test.
        new Random(size).nextBytes(data);
        Path file = source.resolve(key);
        // A key with a slash, such as b/c.txt, needs its subfolder created first.
        Files.createDirectories(file.getParent());
        Files.write(file, data);
        return data;
    }

    private String marker() throws Exception {
        // The marker is a file named after the source bucket that holds the last key copied.
        return new String(Files.readAllBytes(new File(work, "src-bucket").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void copiesEveryObjectOfTwoPagesThenResumesFromMarker() throws Exception {
        byte[] a = put("a.txt", 10);
        byte[] c = put("b/c.txt", 20);
        byte[] d = put("d.bin", 200000);
        // With three objects, the log must show a marker saved at b/c.txt along the way, and the
        // final marker is the last key, d.bin.
        String log = run("src-bucket");
        assertTrue(log, log.contains("save marker: b/c.txt"));
        assertArrayEquals(a, Files.readAllBytes(target.resolve("a.txt")));
        assertArrayEquals(c, Files.readAllBytes(target.resolve("b/c.txt")));
        assertArrayEquals(d, Files.readAllBytes(target.resolve("d.bin")));
        assertEquals("d.bin", marker());

        // Deleting a.txt from the target and adding e.txt shows that the second run starts after
        // d.bin: only e.txt is copied and a.txt is not restored.
        Files.delete(target.resolve("a.txt"));
        byte[] e = put("e.txt", 30);
        log = run("src-bucket");
        assertTrue(log, log.contains("start marker is d.bin"));
        assertTrue(log, log.contains("transfer 1 object:e.txt success"));
        assertFalse(Files.exists(target.resolve("a.txt")));
        assertArrayEquals(e, Files.readAllBytes(target.resolve("e.txt")));
        assertEquals("e.txt", marker());
    }

    @Test
    public void emptyBucketNameIsReportedAndNothingCopied() throws Exception {
        put("a.txt", 10);
        // The empty bucket name is reported in the log, yet run still expects exit code 0 and the
        // "transfer done!" line.
        String log = run("");
        assertTrue(log, log.contains("The bucket name \"\" is invalid"));
        assertFalse(Files.exists(target.resolve("a.txt")));
    }

    @Test
    public void failedUploadIsLoggedAndSkipped() throws Exception {
        put("a.txt", 10);
        Files.delete(target);
        String log = run("src-bucket");
        assertTrue(log, log.contains("transfer 1 object:a.txt fail"));
        assertFalse(new File(work, "src-bucket").exists());
    }

    @Test
    public void configLoadsTheShippedSettings() {
        // Loads in the test JVM, not through run, so these values come from the settings on the
        // test class path rather than from test.xml.
        Config config = Config.loadConfig();
        assertEquals("source", config.aliyunBucket);
        assertEquals("oss-secret-key", config.aliyunSecretKey);
        assertEquals("127.0.0.1:9020", config.nosHost);
        assertEquals("target", config.nosBucket);
    }
}
