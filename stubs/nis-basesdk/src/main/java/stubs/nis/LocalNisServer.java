// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
package stubs.nis;

import com.netease.nis.basesdk.EncryptUtil;
import com.netease.nis.basesdk.HttpUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

/**
 * Stand-in for the liveness SDK's servers (they can't be had), listening on 127.0.0.1 at a port chosen at start.
 * Clients reach it through HttpUtil's {@code nis.hosts} setting ({@link #hostsSetting()}).
 * <ul>
 * <li>verify API, POST /v1/liveperson/getConf and /v1/liveperson/check, form fields d (AES of the JSON) and rk
 * (the AES key under RSA): rk is read with this server's own RSA private key. A key it can't read is answered
 * {"code":401,...}; this server holds no registered business, so a readable request is answered {"code":404,...}.</li>
 * <li>report, GET /sn.gif?d=...: the decoded d is kept in {@link #reports}.</li>
 * <li>upload store, POST /&lt;bucket&gt;/&lt;object&gt;?offset=&amp;complete=&amp;context= with header x-nos-token:
 * chunks are joined per upload context; a complete object is kept in {@link #objects} under "bucket/object".</li>
 * </ul>
 */
public class LocalNisServer implements AutoCloseable {

    /** One verify API request as received. */
    public static class ApiRequest {
        public final String path;
        public final Map<String, String> form;
        public final Map<String, String> headers;

        ApiRequest(String path, Map<String, String> form, Map<String, String> headers) {
            this.path = path;
            this.form = form;
            this.headers = headers;
        }
    }

    public final List<ApiRequest> apiRequests = new CopyOnWriteArrayList<>();
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> uploads = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final KeyPair keys;

    public LocalNisServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Value for the {@code nis.hosts} system property: the verify, report and upload hosts mapped here. */
    public String hostsSetting() {
        String local = "127.0.0.1:" + server.getAddress().getPort();
        return "verify.dun.163.com=" + local + ",reports.example=" + local + ",nos-upload.example=" + local;
    }

    /** Points HttpUtil (and so the SDK and the upload stand-in) at this server. */
    public LocalNisServer install() {
        System.setProperty(HttpUtil.HOSTS_PROPERTY, hostsSetting());
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/v1/liveperson/")) {
                api(ex, path, parseForm(new String(body, StandardCharsets.UTF_8)));
            } else if (path.equals("/sn.gif")) {
                reports.add(query.getOrDefault("d", ""));
                answer(ex, 200, "ok");
            } else if ("POST".equals(ex.getRequestMethod())) {
                upload(ex, path, query, body);
            } else {
                answer(ex, 404, "not found");
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> form) throws IOException {
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        apiRequests.add(new ApiRequest(path, form, headers));
        String aesKey;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            aesKey = new String(cipher.doFinal(Base64.getDecoder().decode(form.getOrDefault("rk", ""))), StandardCharsets.UTF_8);
            EncryptUtil.AESDecrypt(form.get("d"), aesKey);
        } catch (Exception e) {
            answer(ex, 200, "{\"code\":401,\"msg\":\"rk can't be read: " + e.getClass().getSimpleName() + "\",\"result\":null}");
            return;
        }
        answer(ex, 200, "{\"code\":404,\"msg\":\"businessKey not registered\",\"result\":null}");
    }

    private void upload(HttpExchange ex, String path, Map<String, String> query, byte[] body) throws IOException {
        String token = ex.getRequestHeaders().getFirst("x-nos-token");
        String[] parts = path.substring(1).split("/", 2);
        if (token == null || token.isEmpty() || parts.length != 2) {
            answer(ex, 403, "{\"errMsg\":\"token and /bucket/object required\"}");
            return;
        }
        String context = query.get("context");
        if (context == null) {
            context = UUID.randomUUID().toString();
            uploads.put(context, new ByteArrayOutputStream());
        }
        ByteArrayOutputStream data = uploads.get(context);
        long offset = Long.parseLong(query.getOrDefault("offset", "0"));
        if (data == null || offset != data.size()) {
            answer(ex, 400, "{\"errMsg\":\"bad context or offset\"}");
            return;
        }
        data.write(body);
        if (Boolean.parseBoolean(query.get("complete"))) {
            objects.put(parts[0] + "/" + parts[1], uploads.remove(context).toByteArray());
        }
        answer(ex, 200, "{\"context\":\"" + context + "\",\"offset\":" + data.size() + "}");
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static void answer(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
