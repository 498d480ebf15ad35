/*
 * Runs the host activity under Robolectric and checks SDK behaviour through the strings it
 * records. Each setUp installs LocalNisServer, resets the detector singleton, sets
 * CrashReporter.enabled to false, registers a front camera and builds the activity through resume.
 * Tests click start and poll with await until the expected event appears. When a test must supply
 * answers itself, silenceVerifyServer routes the verify host to SilentServer, and the test passes
 * envelope-built answers straight to GetConfigCallback or CheckCallback. Uploads and error reports
 * still go to LocalNisServer. tearDown closes SilentServer first, then idles the main looper
 * before closing the server.
 */
package example.alivehost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.netease.nis.alivedetected.AliveDetector;
import com.netease.nis.alivedetected.CheckCallback;
import com.netease.nis.alivedetected.GetConfigCallback;
import com.netease.nis.alivedetected.report.CrashReporter;
import com.netease.nis.basesdk.EncryptUtil;
import com.netease.nis.basesdk.HttpUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.nis.LocalNisServer;

/**
 * The SDK's jobs as the README host example runs them: HTTP goes to the local server stand-in, detection
 * through the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {
    /** A getConf answer as the verify server sends it once it has read the request's key. */
    static final String CONFIG = "{\"actions\":\"13\",\"asyncUploadImage\":false,\"needCloudCheck\":true,"
            + "\"token\":\"tk-1\",\"needHdImage\":true,\"hdActions\":\"3\",\"nosConfig\":{\"host\":\"nos-upload.example\","
            + "\"bucketName\":\"alive\",\"avatarData\":{\"objectName\":\"avatar.jpg\",\"xNosToken\":\"t0\"},"
            + "\"hdAvatarData\":{\"objectName\":\"hd-avatar.jpg\",\"xNosToken\":\"h0\"},"
            + "\"checkImageDatas\":[{\"objectName\":\"a1.jpg\",\"xNosToken\":\"t1\"},{\"objectName\":\"a2.jpg\",\"xNosToken\":\"t2\"}],"
            + "\"hdActionImageData\":[{\"action\":\"3\",\"objectName\":\"hd-3.jpg\",\"xNosToken\":\"h3\"}]}}";

    LocalNisServer server;
    SilentServer silent;
    ActivityController<HostActivity> controller;
    HostActivity host;

    /**
     * Builds a code-200 answer with the same shape the server sends, encrypting the JSON with the
     * detector helper's AES key so the callbacks can decrypt it.
     */
    static String envelope(String json, String aesKey) {
        return "{\"code\":200,\"msg\":\"ok\",\"result\":\"" + EncryptUtil.AESEncrypt(json, aesKey) + "\"}";
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalNisServer().install();
        // Clears the singleton so that getInstance in onCreate builds a fresh detector instead of
        // reusing the previous test's.
        AliveDetector.instance = null;
        CrashReporter.enabled = false;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Registers camera id 0 as front-facing with orientation 270, so the preview has a front
        // camera to open.
        ShadowCamera.addCameraInfo(0, front);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // setup() runs create, start and resume, so the detector is already initialised and
        // listening when a test begins.
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        host = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Closing SilentServer makes pending verify requests fail. Idling the main looper 20
        // times, 10 ms apart, gives their main-thread callbacks about 200 ms to run before the
        // server closes.
        if (silent != null) {
            silent.close();
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }
        server.close();
        System.clearProperty(HttpUtil.HOSTS_PROPERTY);
    }

    /** Sends verify requests to a port that reads them and never answers, so that a test hands in the answers. */
    void silenceVerifyServer() throws Exception {
        silent = new SilentServer();
        // Maps the verify host to the silent port, then appends the server's own hosts setting
        // after a comma so all other hosts still reach LocalNisServer.
        System.setProperty(HttpUtil.HOSTS_PROPERTY,
                "verify.dun.163.com=127.0.0.1:" + silent.socket.getLocalPort() + "," + server.hostsSetting());
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s plus idling). idleMain runs queued
     * main-looper tasks each round, which is needed when the awaited callback is posted to the
     * main thread. It fails with the given description on timeout.
     */
    static void await(String what, BooleanSupplier condition, boolean idleMain) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            if (idleMain) {
                ShadowLooper.idleMainLooper();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    boolean hasEvent(String prefix) {
        return host.events.stream().anyMatch(e -> e.startsWith(prefix));
    }

    @Test
    public void getConfReachesServerWhoseErrorGivesOnErrorAndAnErrorReport() throws Exception {
        // No silent server is set up here, so getConf goes to LocalNisServer; the assertions
        // expect its answer to carry a 401.
        host.start.performClick();
        await("onError", () -> hasEvent("error:"), true);

        LocalNisServer.ApiRequest request = server.apiRequests.get(0);
        assertEquals("/v1/liveperson/getConf", request.path);
        assertEquals("1", request.headers.get("terminal"));
        assertEquals(AliveDetector.SDK_VERSION, request.headers.get("version"));
        // The request parameters travel in form field d, encrypted with the helper's AES key;
        // decrypting it gives the JSON that holds businessKey.
        JSONObject params = new JSONObject(EncryptUtil.AESDecrypt(request.form.get("d"), host.detector.helper.aesKey));
        assertEquals(HostActivity.BUSINESS_KEY, params.getString("businessKey"));
        // Error code 2 with the answer text, as in the refused case of the callback tests, and the
        // detector is left stopped.
        assertTrue(host.events.toString(), host.events.get(0).startsWith("error:2:") && host.events.get(0).contains("401"));
        assertTrue(host.detector.stopped);

        // The error report arrives asynchronously, so it is awaited instead of read at once.
        await("error report", () -> !server.reports.isEmpty(), true);
        String report = server.reports.get(0);
        assertTrue(report, report.startsWith("pid=liveperson&bid=" + HostActivity.BUSINESS_KEY));
        assertTrue(report, report.contains("&type=3&"));
    }

    @Test
    public void configAnswerRunsActionsUploadsAndCheckToOnPassed() throws Exception {
        silenceVerifyServer();
        AliveDetector detector = host.detector;
        host.start.performClick();
        // The click starts a session whose getConf request hangs on SilentServer; the test then
        // answers it directly with CONFIG, using the detector as listener.
        new GetConfigCallback(detector.helper, detector).onSuccess(envelope(CONFIG, detector.helper.aesKey));

        // CONFIG's actions "13" are expected to yield straight ahead followed by turn right and
        // open mouth.
        assertEquals("commands:[ACTION_STRAIGHT_AHEAD, ACTION_TURN_HEAD_TO_RIGHT, ACTION_OPEN_MOUTH]", host.events.get(0));
        Camera camera = host.preview.camera;
        assertNotNull(camera);
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        Camera.Size size = host.preview.parameters.getPreviewSize();
        // Sized at one and a half bytes per pixel, the size of a YUV 4:2:0 preview frame; at
        // 640x480 that is 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            // Fills the frame with a repeating pattern instead of zeros.
            frame[i] = (byte) (i % 251);
        }
        // Feeds a frame every 20 ms, up to 500 times (about 10 s), until onCheck is recorded;
        // feeding stops once the camera has been released.
        for (int i = 0; i < 500 && !hasEvent("check"); i++) {
            if (!shadowCamera.isReleased()) {
                shadowCamera.invokePreviewCallback(frame);
            }
            Thread.sleep(20);
        }
        assertTrue(host.events.toString(), hasEvent("ready:true") && hasEvent("tip:ACTION_OPEN_MOUTH:")
                && hasEvent("tip:ACTION_PASSED:") && hasEvent("check"));
        // onCheck comes on the work thread just before its stopDetect: wait for that to finish.
        await("session stop", () -> shadowCamera.isReleased() && detector.stopped, false);

        // The five objects named in CONFIG's nosConfig, prefixed by its bucket "alive": avatar,
        // both check images, the hd avatar and the hd image of action 3.
        String[] images = {"alive/avatar.jpg", "alive/a1.jpg", "alive/a2.jpg", "alive/hd-avatar.jpg", "alive/hd-3.jpg"};
        await("snapshot uploads", () -> server.objects.keySet().containsAll(List.of(images)), false);
        byte[] mouth = Files.readAllBytes(new File(detector.savedImagePath, "mouthPic.jpg").toPath());
        // The second check image slot must hold exactly the open-mouth snapshot that the detector
        // saved locally.
        assertArrayEquals(mouth, server.objects.get("alive/a2.jpg"));

        // The check request goes to SilentServer, so only its request line can be observed; the
        // answer is then handed in directly.
        await("check request", () -> silent.requestLines.contains("POST /v1/liveperson/check HTTP/1.1"), false);
        new CheckCallback(detector.helper, detector).onSuccess(
                envelope("{\"token\":\"tk-1\",\"taskId\":\"task\",\"status\":1}", detector.helper.aesKey));
        // After a status-1 answer, the last event is a pass with CONFIG's token.
        assertEquals("passed:true:tk-1", host.events.get(host.events.size() - 1));
        assertFalse(hasEvent("error:"));
    }

    @Test
    public void timeoutGivesOnOverTime() throws Exception {
        silenceVerifyServer();
        // The getConf request is never answered here, so only the timeout can end the session.
        host.detector.setTimeOut(300);
        host.start.performClick();
        await("onOverTime", () -> hasEvent("overtime"), true);
        assertTrue(host.detector.stopped);
        // The timeout must be the only event: no ready, tip or error precedes it.
        assertEquals(List.of("overtime"), host.events);
    }

    @Test
    public void pauseStopsDetectionAndDestroyReleasesThePreview() throws Exception {
        silenceVerifyServer();
        AliveDetector detector = host.detector;
        host.start.performClick();
        new GetConfigCallback(detector.helper, detector).onSuccess(envelope(CONFIG, detector.helper.aesKey));
        ShadowCamera shadowCamera = shadowOf(host.preview.camera);
        // After the config answer, the preview's handler thread is running; pausing must end it.
        assertTrue(host.preview.handlerThread.isAlive());

        // Pausing runs the activity's onPause, which stops detection; this releases the camera,
        // clears the preview's reference and ends its handler thread.
        controller.pause();
        assertTrue(detector.stopped);
        assertTrue(shadowCamera.isReleased());
        assertNull(host.preview.camera);
        // Waits up to 2 s for the handler thread to end before checking it.
        host.preview.handlerThread.join(2000);
        assertFalse(host.preview.handlerThread.isAlive());

        // Destroying runs detector.destroy, after which the preview is detached and the detector
        // holds neither preview nor listener.
        controller.stop().destroy();
        assertNull(host.preview.getParent());
        assertNull(detector.cameraPreview);
        assertNull(detector.detectedListener);
    }

    @Test
    public void crashReporterRecordsCrashesOfTheSdkOnly() throws Exception {
        // Crash reports are written as files in the app's external nCrash directory.
        File dir = host.getExternalFilesDir("nCrash");
        Thread outside = new Thread(() -> {
            throw new IllegalStateException("host bug");
        });
        // An uncaught exception in a thread that runs no SDK code must leave the directory empty.
        outside.start();
        outside.join();
        assertEquals(0, dir.list().length);

        // Passing null here throws IllegalArgumentException inside the SDK on a fresh thread,
        // which must produce exactly one crash file.
        Thread sdk = new Thread(() -> host.detector.setDetectedListener(null));
        sdk.start();
        sdk.join();
        String[] files = dir.list();
        assertEquals(1, files.length);
        String crash = new String(Files.readAllBytes(new File(dir, files[0]).toPath()), StandardCharsets.UTF_8);
        // Each crash file starts with fixed fields: the crash pid, the SDK version and the
        // business key.
        assertTrue(crash, crash.startsWith("pid=liveperson_crash&version=3.0.4&bid=" + HostActivity.BUSINESS_KEY + "&"));
        assertTrue(crash, crash.contains("IllegalArgumentException"));
    }

    /** Accepts connections, keeps each request line and never answers until closed. */
    static class SilentServer implements AutoCloseable {
        /**
         * Port 0 picks a free port; the socket is bound to loopback with a backlog of 10.
         */
        final ServerSocket socket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        final List<String> requestLines = new CopyOnWriteArrayList<>();
        /**
         * Accepted sockets are kept so close() can close them, ending the SDK's waiting requests.
         */
        final List<Socket> clients = new CopyOnWriteArrayList<>();

        SilentServer() throws Exception {
            Thread t = new Thread(() -> {
                try {
                    while (true) {
                        Socket client = socket.accept();
                        clients.add(client);
                        // Only the first line of each request is read, and nothing is ever written
                        // back, so the client waits until the socket is closed.
                        requestLines.add(new BufferedReader(new InputStreamReader(client.getInputStream(),
                                StandardCharsets.UTF_8)).readLine());
                    }
                } catch (Exception closed) {
                    // closed by the test
                }
            }, "silent-server");
            // Daemon, so a loop still blocked in accept cannot keep the JVM alive.
            t.setDaemon(true);
            t.start();
        }

        @Override
        public void close() throws Exception {
            // Closing the listening socket makes accept throw, which ends the accept loop.
            socket.close();
            for (Socket s : clients) {
                s.close();
            }
        }
    }
}
