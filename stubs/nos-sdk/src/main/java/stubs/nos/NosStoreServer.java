// Stand-in (stubs/nos-sdk) for the object-storage SDK and its server, which can't be had here; see the README.
package stubs.nos;

import com.netease.cloud.services.nos.NosClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * STAND-IN for the object-storage service (not the real one). Listens on 127.0.0.1 and stores each
 * signed PUT /bucket/key as the file DATA_DIR/bucket/key; a bucket is a folder that must exist.
 * Run: java stubs.nos.NosStoreServer PORT DATA_DIR ACCESS_KEY SECRET_KEY
 */
public class NosStoreServer {

    public static HttpServer start(int port, final File dataDir, final String accessKey, final String secretKey)
            throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex, dataDir.toPath().toAbsolutePath().normalize(), accessKey, secretKey);
            } catch (IOException | RuntimeException e) {
                answer(ex, 500, "InternalError " + e);
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, Path root, String accessKey, String secretKey) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        String date = ex.getRequestHeaders().getFirst("X-Nos-Date");
        String expected = "NOS " + accessKey + ":" + NosClient.sign(secretKey, ex.getRequestMethod() + "\n" + rawPath + "\n" + date);
        if (!expected.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            answer(ex, 403, "AccessDenied");
            return;
        }
        String[] parts = ex.getRequestURI().getPath().substring(1).split("/", 2);
        if (!"PUT".equals(ex.getRequestMethod()) || parts.length < 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            answer(ex, 400, "InvalidRequest");
            return;
        }
        Path bucket = root.resolve(parts[0]).normalize();
        Path target = bucket.resolve(parts[1]).normalize();
        if (!bucket.getParent().equals(root) || !target.startsWith(bucket)) {
            answer(ex, 400, "InvalidObjectName");
            return;
        }
        if (!Files.isDirectory(bucket)) {
            answer(ex, 404, "NoSuchBucket " + parts[0]);
            return;
        }
        Files.createDirectories(target.getParent());
        Files.copy(ex.getRequestBody(), target, StandardCopyOption.REPLACE_EXISTING);
        answer(ex, 200, "stored " + Files.size(target) + " bytes");
    }

    private static void answer(HttpExchange ex, int status, String text) throws IOException {
        InputStream in = ex.getRequestBody(); // read what is left, so the client sees the answer
        while (in.read(new byte[8192]) > 0) {
        }
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
        System.out.println("object-store stand-in on 127.0.0.1:" + args[0] + ", data in " + args[1]);
    }
}
